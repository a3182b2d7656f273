package com.qq.e.comm.plugin.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.qq.e.comm.plugin.install.ApkDownloadManager;
import com.qq.e.comm.plugin.install.ApkDownloadTask;

import java.net.HttpURLConnection;
import java.net.URL;

public class AdUtils {
    public static boolean isInstalled(int installStatus) {
        return installStatus == ApkDownloadManager.STATUS_INSTALLED;
    }

    public static void reportInstalled(ApkDownloadTask task) {
        report(task.getReportInfo(), "installed=1&pkg=" + task.getPackageName());
    }

    /**
     * Sends a GET to the report URL with the given query appended, off the calling thread. A null
     * URL reports nothing.
     */
    public static void report(final String reportUrl, final String query) {
        if (reportUrl == null) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(reportUrl
                            + (reportUrl.contains("?") ? "&" : "?") + query).openConnection();
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    Log.w("AdUtils", "report failed", e);
                }
            }
        }).start();
    }

    /**
     * Starts the app: the named activity if given, else its launcher activity; data, if any, is
     * passed along.
     */
    public static boolean openApp(Context context, String packageName, String activity, Uri data) {
        Intent intent = activity != null ? new Intent().setClassName(packageName, activity)
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (data != null) {
            intent.setData(data);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
