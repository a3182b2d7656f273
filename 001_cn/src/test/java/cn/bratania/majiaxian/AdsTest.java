package cn.bratania.majiaxian;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brarofen.ads.sdk.download.AppDownloadService;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.R;
import com.test.abc.sdk.activities.AppWallActivity;
import com.test.abc.sdk.activities.InterstitialActivity;
import com.test.abc.sdk.initsteps.ReceiverInitStep;
import com.test.abc.sdk.models.Ad;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad SDK as a host app calls it (AdsExample's calls), against the stand-in ad server. */
public class AdsTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<AppDownloadService> service;

    @Test
    public void wallInterstitialAndBannerShowTheServersAdsAndTheInterstitialCapHolds() throws Exception {
        Store.get().adCap = 1;
        Store.get().adCapMillis = 3600000;
        AppWallActivity wall = openWall("wall", "com.example.notes", "com.example.weather");
        assertEquals(2, AdsExample.wallItems(wall).getCount());
        assertEquals("weather", ((Ad) AdsExample.wallItems(wall).getItem(1)).title);
        assertEquals("notes", interstitialTitle("wall"));
        assertEquals("weather", interstitialTitle("wall"));
        Ads.showInterstitial(null, "wall");
        assertTrue(AdsExample.opened(InterstitialActivity.class).isFinishing());
        assertEquals("notes", bannerTitle("wall"));
    }

    @Test
    public void noAdsShowTheEmptyStates() throws Exception {
        AppWallActivity wall = openWall("none");
        assertEquals(0, AdsExample.wallItems(wall).getCount());
        Ads.showInterstitial(null, "none");
        assertTrue(AdsExample.opened(InterstitialActivity.class).isFinishing());
        assertEquals("", bannerTitle("none"));
    }

    @Test
    public void downloadWaitsForWifiThenRunsToTheEndAndOpensTheInstaller() throws Exception {
        install(openWall("download", "com.example.notes"));
        assertEquals(app.getString(R.string.wait_wifi), notificationText("com.example.notes"));

        AdsExample.useWifi(app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
        assertNull(notificationText("com.example.notes"));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Store.get().apks.get("com.example.notes.apk"), Files.readString(new File(installer.getData().getPath()).toPath()));
        Map<String, Object> click = Store.get().adStats.get(Store.get().adStats.size() - 1);
        assertEquals("com.example.notes", click.get("packageName"));
        assertEquals(true, click.get("clicked"));
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        AdsExample.useWifi(app);
        AppWallActivity wall = openWall("failed", "com.example.gone");
        Store.get().apks.clear();
        install(wall);
        assertEquals(app.getString(R.string.notification_touch_to_retry), notificationText("com.example.gone"));
        assertNotNull(notification("com.example.gone").contentIntent);
        assertEquals(app.getString(R.string.download_failed_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    AppWallActivity openWall(String tag, String... packages) throws Exception {
        AdsExample.giveAds(tag, packages);
        Ads.init(app, "test-key", "test");
        AppHost.settle();
        Ads.showAppWall(null, tag);
        return AdsExample.opened(AppWallActivity.class);
    }

    String interstitialTitle(String tag) throws Exception {
        Ads.showInterstitial(null, tag);
        return AdsExample.opened(InterstitialActivity.class).<android.widget.TextView>findViewById(R.id.wdj_ad_title).getText().toString();
    }

    String bannerTitle(String tag) throws Exception {
        android.widget.TextView title = Ads.createBannerView(app, tag).findViewById(R.id.wdj_ad_title);
        AppHost.settle();
        return title.getText().toString();
    }

    /** Taps the first app's install button on the wall; the SDK starts the download service. */
    void install(AppWallActivity wall) throws Exception {
        AdsExample.wallItems(wall).getView(0, null, null).findViewById(R.id.wdj_ad_install).performClick();
        service = Robolectric.buildService(AppDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppHost.settle();
    }

    Notification notification(String packageName) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(packageName.hashCode());
    }

    String notificationText(String packageName) {
        Notification n = notification(packageName);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The SDK keeps its state in statics, which outlive Robolectric's application between tests: it starts again. */
    @After
    public void forgetSdk() throws Exception {
        if (service != null) service.destroy();
        AppDownloadService.downloadManager = null;
        Field steps = Ads.class.getDeclaredField("initSteps");
        steps.setAccessible(true);
        for (Ads.InitStep step : (Ads.InitStep[]) steps.get(null)) {
            Field context = Ads.InitStep.class.getDeclaredField("contextInitialized");
            Field full = Ads.InitStep.class.getDeclaredField("fullyInitialized");
            context.setAccessible(true);
            full.setAccessible(true);
            if (step instanceof ReceiverInitStep && context.getBoolean(step)) Ads.bus.unregister(step);
            context.set(step, false);
            full.set(step, false);
        }
    }
}
