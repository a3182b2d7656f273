package com.test.abc.sdk.initsteps;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds the user agent sent with requests and collects the installed packages.
 */
public class UserAgentInitStep extends Ads.InitStep {
    public static final Set<String> installedPackages = Collections.synchronizedSet(new HashSet<String>());

    @Override
    protected void onInitContext(Context context) throws Exception {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            installedPackages.add(info.packageName);
        }
        PackageInfo self = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        SdkState.userAgent = System.getProperty("http.agent") + " " + self.packageName + "/" + self.versionName;
    }

    @Override
    protected void onInitAll(Context context, String appKey, String channel) throws Exception {
    }
}
