package com.qq.e.comm.plugin.install.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

/**
 * Notification for an installed app; one per title.
 */
public class InstallNotificationBuilder {
    private final Context context;
    private final NotificationCompat.Builder builder;
    private String title;

    private InstallNotificationBuilder(Context context) {
        this.context = context;
        this.builder = new NotificationCompat.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }

    public static InstallNotificationBuilder create(Context context) {
        return new InstallNotificationBuilder(context);
    }

    public InstallNotificationBuilder setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public InstallNotificationBuilder setIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public InstallNotificationBuilder setContentText(String text) {
        builder.setContentText(text);
        return this;
    }

    public InstallNotificationBuilder setTitle(String title) {
        this.title = title;
        builder.setContentTitle(title);
        return this;
    }

    public InstallNotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public void show() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(String.valueOf(title).hashCode(), builder.build());
    }
}
