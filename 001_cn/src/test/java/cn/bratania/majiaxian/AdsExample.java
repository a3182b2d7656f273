package cn.bratania.majiaxian;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brarofen.ads.sdk.download.AppDownloadService;
import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.qq.e.comm.plugin.install.ApkDownloadTask;
import com.qq.e.comm.plugin.install.PackageInstallReceiver;
import com.squareup.otto.Subscribe;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.R;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.activities.AppWallActivity;
import com.test.abc.sdk.activities.InterstitialActivity;
import com.test.abc.sdk.models.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Replies;
import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's ad SDK example: the calls a host app makes, and no more. It starts the stand-in server and gives its ad
 * server two ads, initialises the SDK, preloads the list, opens the app wall and the interstitial, binds a banner view,
 * taps install on the wall's first app (the download service fetches its APK over Wi-Fi with its notification), and
 * hands the file to the install receiver, whose notification shows once the package is installed. It prints each step.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    static final String TAG = "example";

    @Test
    public void run() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        giveAds(TAG, "com.example.notes", "com.example.weather");
        Ads.init(app, "example-key", "example");
        Ads.preLoad(TAG, Ads.AdFormat.appwall, 2);
        AppHost.settle();

        Ads.showAppWall(null, TAG);
        AppWallActivity wall = opened(AppWallActivity.class);
        AppHost.print(wall);
        for (int i = 0; i < wallItems(wall).getCount(); i++) {
            System.out.println("   " + ((Ad) wallItems(wall).getItem(i)).title);
        }
        Ads.showInterstitial(null, TAG);
        AppHost.print(opened(InterstitialActivity.class));
        TextView banner = Ads.createBannerView(app, TAG).findViewById(R.id.wdj_ad_title);
        AppHost.settle();
        System.out.println("== banner: " + banner.getText());

        Ads.bus.register(this);
        useWifi(app);
        wallItems(wall).getView(0, null, null).findViewById(R.id.wdj_ad_install).performClick();
        Robolectric.buildService(AppDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppHost.settle();
        Intent installer = shadowOf(app).getNextStartedActivity();
        System.out.println("== installer: " + installer.getData());
        printNotifications(app);

        ApkDownloadTask task = new ApkDownloadTask(1, "com.example.notes", "notes", null, false, SdkState.API_BASE + "stats");
        PackageInstallReceiver.getInstance().installApk(app, new File(installer.getData().getPath()), task);
        PackageInfo installed = new PackageInfo();
        installed.packageName = task.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + task.getPackageName())));
        AppHost.settle();
        printNotifications(app);
        System.out.println("== ad server's stats: " + Store.get().adStats);
    }

    @Subscribe
    public void onDownload(DownloadServiceNotificationEvent event) {
        System.out.println("   download " + event.ad.packageName + ": status " + event.status + ", " + event.percent + "%");
    }

    /** Gives the ad server one ad per package under the tag, its title the package's last part, and serves its APK. */
    static void giveAds(String tag, String... packages) throws Exception {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            String title = packages[i].substring(packages[i].lastIndexOf('.') + 1);
            String apk = ("APK of " + packages[i] + "\n").repeat(1000);
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk.getBytes())));
            Store.get().apks.put(packages[i] + ".apk", apk);
            ads.add(Replies.obj("bidId", i + 1, "packageName", packages[i], "title", title, "tagline", title + " for you",
                    "downloadUrl", SdkState.API_BASE + "apk/" + packages[i] + ".apk", "md5", md5, "appsize", apk.length(), "installedCountStr", (i + 1) + "万"));
        }
        Store.get().ads.put(tag, ads);
    }

    /** Builds the activity the SDK just started, which must be of the given class. */
    static <T extends Activity> T opened(Class<T> type) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(type), next).setup().get();
        AppHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lets the screen lay out what arrived
        return activity;
    }

    static void useWifi(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The wall's grid items (the grid lays out none under Robolectric's window). */
    static Adapter wallItems(AppWallActivity wall) {
        return ((GridView) wall.findViewById(R.id.gridview)).getAdapter();
    }

    static void printNotifications(Context context) {
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}
