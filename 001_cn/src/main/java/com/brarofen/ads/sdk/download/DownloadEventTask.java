package com.brarofen.ads.sdk.download;

import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.models.Ad;

/**
 * Runs on the service's executor: finds or makes the ad's notification builder (loading the icon), then has it updated.
 */
class DownloadEventTask implements Runnable {
    final AppDownloadService service;
    final DownloadServiceNotificationEvent event;

    DownloadEventTask(AppDownloadService service, DownloadServiceNotificationEvent event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
        Ad ad = event.ad;
        NotificationCompat.Builder tpl = service.notificationBuilders.get(ad);
        if (tpl == null) {
            Bitmap icon = service.adBitmaps.get(ad);
            if (icon == null && SdkState.picasso != null && ad.iconPath != null) {
                try {
                    icon = SdkState.picasso.load(ad.iconPath).get();
                    service.adBitmaps.put(ad, icon);
                } catch (Exception ignored) {
                }
            }
            tpl = new NotificationCompat.Builder(service).setSmallIcon(service.appIcon)
                    .setLargeIcon(icon).setContentTitle(ad.title);
            service.notificationBuilders.put(ad, tpl);
        }
        // The notification (and the failure toast) is updated on the service's main thread.
        final NotificationCompat.Builder builder = tpl;
        service.handler.post(new Runnable() {
            @Override
            public void run() {
                service.updateNotification(event, builder);
            }
        });
    }
}
