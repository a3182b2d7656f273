/*
 * Helpers shared by the ad code: a string emptiness test that also treats the literal text "null"
 * as empty, event reporting for one ad that also hands the ad to adService, and the default
 * display's width.
 */
package com.test.abc.sdk.utils;

import android.content.Context;
import android.os.RemoteException;
import android.view.WindowManager;

import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.events.MuceActivityEvent;
import com.test.abc.sdk.models.Ad;

public class AdUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || str.equals("null");
    }

    public static void reportEvent(Ad ad, int buttonId, int position, boolean clicked) {
        // Event code 0 is the default when the caller gives none.
        reportEvent(ad, buttonId, position, clicked, 0);
    }

    public static void reportEvent(Ad ad, int buttonId, int position, boolean clicked, int event) {
        SdkState.eventReporter.report(MuceActivityEvent.newAdEvent(ad, event, buttonId, position, clicked));
        // A RemoteException from adService is printed and swallowed, so the event is still
        // reported and the caller continues.
        try {
            SdkState.adService.handleAd(ad);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static int getScreenWidth(Context c) {
        return ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }
}
