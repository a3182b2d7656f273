/*
 * Runs app downloads for the ad SDK in a background service and shows their progress as
 * notifications. onCreate initialises the SDK, creates an InMemoryAppDownloadManager, and exposes
 * it both through onBind and through the static downloadManager field. Download notification
 * events from the SDK event bus and connectivity broadcasts are both handed to one single-thread
 * executor, so they are processed one at a time in arrival order. A failed download's notification
 * points back to this service with the ad as an extra, and onStartCommand then restarts that
 * download.
 */
package com.brarofen.ads.sdk.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.IAppDownloadManager;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.test.abc.sdk.models.Ad;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppDownloadService extends Service {

    private static final String RETRY_AD_EXTRA = "retry_ad";
    private static final String TAG = "AppDownloadService";
    /**
     * Single worker thread shared by event handling and connectivity checks, keeping both off the
     * main thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private NotificationManager notificationManager;

    /**
     * Keyed weakly by Ad, so an entry disappears once nothing else holds that Ad.
     */
    final WeakHashMap<Ad, NotificationCompat.Builder> notificationBuilders = new WeakHashMap<Ad, NotificationCompat.Builder>();
    final WeakHashMap<Ad, Bitmap> adBitmaps = new WeakHashMap<Ad, Bitmap>();

    public static IAppDownloadManager downloadManager;
    Handler handler;
    int appIcon;
    InMemoryAppDownloadManager memoryManager;
    PendingIntent restartIntent;

    @Override
    public void onCreate() {
        Log.d(TAG, "AppDownloadService.onCreate start");
        super.onCreate();

        try {
            // If the package lookup fails, appIcon stays 0.
            appIcon = getPackageManager().getApplicationInfo(getPackageName(), 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
        }

        handler = new Handler();
        restartIntent = PendingIntent.getService(this, 0, new Intent(this,
                AppDownloadService.class), 0);

        // initialize SDK
        try {
            Ads.commonInit(this);
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
            // After a failed init memoryManager stays null, which onDestroy checks before undoing
            // registrations.
            stopSelf();
            return;
        }

        SdkState.eventBus.register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        memoryManager = new InMemoryAppDownloadManager();

        this.binder = memoryManager.asBinder();
        notificationManager = (NotificationManager) SdkState.appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        downloadManager = memoryManager;

        Log.d(TAG, "AppDownloadService.onCreate done");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "AppDownloadService.onStartCommand start");
        if (intent != null) {
            Ad ad = intent.getParcelableExtra(RETRY_AD_EXTRA);
            if (ad != null) {
                Log.d(TAG, "retry: " + ad.packageName);
                // Notification ids are the package name's hash, so this removes the failure notice
                // that was tapped.
                notificationManager.cancel(ad.packageName.hashCode());
                try {
                    memoryManager.startDownload(ad);
                } catch (RemoteException e) {
                    Log.d(TAG, "retry ad " + ad.packageName + " failed", e);
                }
            }
        }

        Log.d(TAG, "AppDownloadService.onStartCommand done");
        // 1 is START_STICKY: the system recreates the service after killing it and passes a null
        // intent, which the null check above handles.
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (memoryManager != null) {
            unregisterReceiver(connectivityReceiver);
            memoryManager.running = false;
            SdkState.eventBus.unregister(this);
            memoryManager.shutdown();
            notificationManager.cancelAll();
        }
        // Tasks already queued still run after shutdown; no new ones are accepted.
        executor.shutdown();
    }

    private IBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        // Null if SDK init failed in onCreate.
        return binder;
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // Post async event
            executor.execute(new Runnable() {
                public void run() {
                    // Runs on the executor rather than on the main thread, where onReceive is
                    // called.
                    memoryManager.checkConnectivity();
                }
            });
        }
    };

    private void buildNotification(DownloadServiceNotificationEvent event, NotificationCompat.Builder tpl) {
        notificationManager.notify(event.ad.packageName.hashCode(), tpl.build());
    }

    public void updateNotification(DownloadServiceNotificationEvent event, NotificationCompat.Builder tpl) {
        switch (event.status) {
            case 1:
                buildNotification(event,
                        tpl.setContentText(
                                getResources().getText(R.string.notification_waiting_for_download)));
                break;
            case 2:
                // Shows an indeterminate bar, marked ongoing so the user cannot swipe it away.
                buildNotification(event, tpl.setContentText(getString(R.string.wait_wifi))
                        .setProgress(100, event.percent, true).setOngoing(true));
                break;
            case 3:
                // Example: percent 42 gives "downloading 42%" with a determinate bar; -1 gives the
                // plain text and an indeterminate bar.
                final boolean percentVisible = event.percent >= 0 && event.percent <= 100;
                buildNotification(event, tpl
                        .setContentText(percentVisible ? getString(R.string.downloading) + " "
                                + event.percent + "%" : getString(R.string.downloading))
                        .setProgress(100, event.percent, !percentVisible).setOngoing(true));
                break;
            case 4:
                // Status 4 ends a download; any percent other than 100 counts as a failure.
                if (event.percent != 100) { // download failed
                    // Using the ad's hash as the request code keeps each ad's PendingIntent
                    // separate, since PendingIntents that differ only in extras would otherwise be
                    // treated as the same one.
                    Intent intent = new Intent(this, getClass()).putExtra(RETRY_AD_EXTRA, event.ad);
                    buildNotification(
                            event,
                            tpl.setContentIntent(
                                    PendingIntent.getService(this, event.ad.hashCode(), intent, 0))
                                    .setContentText(getResources().getText(
                                            R.string.notification_touch_to_retry)));
                    Toast.makeText(this, R.string.download_failed_toast, Toast.LENGTH_LONG).show();
                } else {
                    notificationManager.cancel(event.ad.packageName.hashCode());
                }
                break;
            default:
                // Any status outside 1 to 4 throws.
                throw new RuntimeException("wtf?");
        }
    }

    @Subscribe
    public void onDownloadEvent(DownloadServiceNotificationEvent event) {
        // Runs on the executor so notification work stays off the event bus caller's thread.
        executor.execute(new DownloadEventTask(this, event));
    }
}
