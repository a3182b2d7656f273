package com.test.abc.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.brarofen.ads.sdk.download.AppDownloadService;
import com.test.abc.sdk.models.Ad;

/**
 * Acts on an ad: opens the app when it is installed, otherwise has the download service fetch it.
 */
public class AdService {
    public void handleAd(Ad ad) throws RemoteException {
        Context context = SdkState.appContext;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(ad.packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else if (AppDownloadService.downloadManager != null) {
            AppDownloadService.downloadManager.startDownload(ad);
        } else {
            context.startService(new Intent(context, AppDownloadService.class).putExtra("retry_ad", ad));
        }
    }
}
