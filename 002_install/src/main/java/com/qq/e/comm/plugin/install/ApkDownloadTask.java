package com.qq.e.comm.plugin.install;

import android.graphics.Bitmap;

/**
 * One downloaded APK waiting to be installed.
 */
public class ApkDownloadTask {
    private final int taskId;
    private final String packageName;
    private final String appName;
    private final Bitmap icon;
    private final boolean autoLaunch;
    private final String reportInfo;
    private boolean installed;

    public ApkDownloadTask(int taskId, String packageName, String appName, Bitmap icon, boolean autoLaunch, String reportInfo) {
        this.taskId = taskId;
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.autoLaunch = autoLaunch;
        this.reportInfo = reportInfo;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public boolean isAutoLaunch() {
        return autoLaunch;
    }

    /**
     * Report URL of the ad this APK came from; may be null.
     */
    public String getReportInfo() {
        return reportInfo;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void markInstalled() {
        installed = true;
    }
}
