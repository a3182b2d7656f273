// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): handles pushes; none arrive here, so a push is only logged.
package io.rong.imkit;

import android.util.Log;

import io.rong.notification.PushNotificationMessage;

public class PushNotificationManager {
    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    public static PushNotificationManager getInstance() {
        return INSTANCE;
    }

    public void onReceivePush(PushNotificationMessage message) {
        Log.d("PushNotificationManager", "push: " + message.getContent());
    }
}
