package com.qq.e.comm.plugin.install;

import android.content.Context;
import android.content.Intent;

final class AppLaunchHelper {
    /**
     * Launcher intent of the task's app, or null when it has none.
     */
    static Intent getLaunchIntent(Context context, ApkDownloadTask task) {
        return context.getPackageManager().getLaunchIntentForPackage(task.getPackageName());
    }
}
