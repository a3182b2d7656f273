package com.qq.e.comm.plugin.install;

import com.qq.e.comm.plugin.ad.AdUtils;

/**
 * Reports whether the app was launched on its own after install.
 */
final class AutoLaunchReporter {
    private final ApkDownloadTask task;

    AutoLaunchReporter(ApkDownloadTask task) {
        this.task = task;
    }

    void report(boolean launched, String reportInfo) {
        AdUtils.report(reportInfo, "autolaunch=" + (launched ? 1 : 0) + "&pkg=" + task.getPackageName());
    }
}
