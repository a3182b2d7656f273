package com.qq.e.comm.plugin.install;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Install state of downloaded packages.
 */
public final class ApkDownloadManager {
    public static final int STATUS_NOT_INSTALLED = 0;
    public static final int STATUS_INSTALLED = 1;

    private final Set<String> installed = Collections.synchronizedSet(new HashSet<String>());

    public static final class Holder {
        public static final ApkDownloadManager INSTANCE = new ApkDownloadManager();
    }

    public void onPackageInstalled(String packageName) {
        installed.add(packageName);
    }

    public int getInstallStatus(Context context, String packageName) {
        if (installed.contains(packageName)) {
            return STATUS_INSTALLED;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return STATUS_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return STATUS_NOT_INSTALLED;
        }
    }
}
