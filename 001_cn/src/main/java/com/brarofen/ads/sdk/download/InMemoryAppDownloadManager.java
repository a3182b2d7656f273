package com.brarofen.ads.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.test.abc.sdk.IAppDownloadManager;
import com.test.abc.sdk.IAppDownloadObserver;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.models.Ad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Downloads ad APKs in this process, one at a time, over Wi-Fi only. Ads started without Wi-Fi
 * wait until checkConnectivity finds it.
 */
class InMemoryAppDownloadManager extends IAppDownloadManager.Stub {
    volatile boolean running = true;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final RemoteCallbackList<IAppDownloadObserver> observers = new RemoteCallbackList<>();
    private final Map<String, Ad> waiting = new ConcurrentHashMap<>();
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

    @Override
    public void startDownload(final Ad ad) throws RemoteException {
        if (tasks.containsKey(ad.packageName)) {
            return;
        }
        if (!isWifi()) {
            waiting.put(ad.packageName, ad);
            post(ad, 2, -1);
            return;
        }
        post(ad, 1, 0);
        FutureTask<Void> task = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                download(ad);
                tasks.remove(ad.packageName);
            }
        }, null);
        tasks.put(ad.packageName, task);
        executor.execute(task);
    }

    @Override
    public void registerObserver(IAppDownloadObserver observer) throws RemoteException {
        observers.register(observer);
    }

    @Override
    public void unregisterObserver(IAppDownloadObserver observer) throws RemoteException {
        observers.unregister(observer);
    }

    @Override
    public void cancelDownload(String pkgName) throws RemoteException {
        waiting.remove(pkgName);
        Future<?> task = tasks.remove(pkgName);
        if (task != null) {
            task.cancel(true);
        }
    }

    void checkConnectivity() {
        if (!isWifi()) {
            return;
        }
        List<Ad> ads = new ArrayList<>(waiting.values());
        waiting.clear();
        for (Ad ad : ads) {
            try {
                startDownload(ad);
            } catch (RemoteException ignored) {
            }
        }
    }

    void shutdown() {
        executor.shutdownNow();
        observers.kill();
    }

    private boolean isWifi() {
        NetworkInfo info = ((ConnectivityManager) SdkState.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void download(Ad ad) {
        File file = new File(SdkState.appContext.getExternalCacheDir(), ad.packageName + ".apk");
        int percent = -1;
        try {
            notifyObservers(ad, 0, null);
            Response response = SdkState.httpClient.newCall(new Request.Builder().url(ad.downloadUrl).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new Exception("http " + response.code());
            }
            long total = response.body().contentLength();
            InputStream input = response.body().byteStream();
            OutputStream output = null;
            try {
                output = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while (running && (n = input.read(buffer)) != -1) {
                    output.write(buffer, 0, n);
                    done += n;
                    int p = total > 0 ? (int) (done * 100 / total) : -1;
                    if (p != percent) {
                        percent = p;
                        post(ad, 3, p);
                        notifyObservers(ad, 2, p);
                    }
                }
            } finally {
                if (output != null) {
                    output.close();
                }
                input.close();
            }
            if (!running || Thread.interrupted()) {
                throw new Exception("cancelled");
            }
            post(ad, 4, 100);
            notifyObservers(ad, 3, null);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkState.appContext.startActivity(intent);
        } catch (Exception e) {
            file.delete();
            post(ad, 4, -1);
            notifyObservers(ad, 1, e.getMessage());
        }
    }

    private void post(Ad ad, int status, int percent) {
        SdkState.eventBus.post(new DownloadServiceNotificationEvent(ad, status, percent));
    }

    /**
     * what: 0 start, 1 failed, 2 progress, 3 finished.
     */
    private synchronized void notifyObservers(Ad ad, int what, Object arg) {
        for (int i = observers.beginBroadcast() - 1; i >= 0; --i) {
            IAppDownloadObserver observer = observers.getBroadcastItem(i);
            try {
                if (what == 0) {
                    observer.onStart(ad);
                } else if (what == 1) {
                    observer.onFailed(ad, (String) arg);
                } else if (what == 2) {
                    observer.onProgress(ad, (Integer) arg);
                } else {
                    observer.onFinished(ad);
                }
            } catch (RemoteException ignored) {
            }
        }
        observers.finishBroadcast();
    }
}
