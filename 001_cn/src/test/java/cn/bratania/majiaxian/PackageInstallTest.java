package cn.bratania.majiaxian;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.qq.e.comm.plugin.install.ApkDownloadTask;
import com.qq.e.comm.plugin.install.PackageInstallReceiver;
import com.test.abc.sdk.SdkState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.Replies;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The install receiver: an APK handed to it is watched until its package is installed, then offered to launch. */
public class PackageInstallTest extends AppTest {

    @Test
    public void installedPackageShowsItsLaunchNotificationAndIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloadTask task = new ApkDownloadTask(7, "com.example.notes", "notes", null, false, SdkState.API_BASE + "stats");
        assertFalse(PackageInstallReceiver.getInstance().installApk(app, new File(app.getCacheDir(), "missing.apk"), task));

        File apk = new File(app.getCacheDir(), "notes.apk");
        Files.writeString(apk.toPath(), "APK");
        assertTrue(PackageInstallReceiver.getInstance().installApk(app, apk, task));
        PackageInfo installed = new PackageInfo();
        installed.packageName = task.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        AppHost.settle();

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("notes", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("点击启动", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(task.isInstalled());
        assertEquals(Replies.obj("installed", "1", "pkg", "com.example.notes"), Store.get().adStats.get(0));

        // A task that asks for it opens the installed app.
        ApkDownloadTask launch = new ApkDownloadTask(8, "com.example.steps", "steps", null, true, SdkState.API_BASE + "stats");
        assertTrue(PackageInstallReceiver.getInstance().installApk(app, apk, launch));
        ComponentName main = new ComponentName(launch.getPackageName(), "com.example.steps.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.steps")));
        AppHost.settle();

        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
