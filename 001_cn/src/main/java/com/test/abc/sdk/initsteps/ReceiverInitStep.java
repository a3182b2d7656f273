package com.test.abc.sdk.initsteps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.squareup.otto.Subscribe;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks running downloads from the event bus and installs and removals from package broadcasts.
 */
public class ReceiverInitStep extends Ads.InitStep {
    public static final Set<String> downloadingMd5s = Collections.synchronizedSet(new HashSet<String>());

    @Override
    protected void onInitContext(Context context) throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String pkg = intent.getData().getSchemeSpecificPart();
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    UserAgentInitStep.installedPackages.add(pkg);
                } else {
                    UserAgentInitStep.installedPackages.remove(pkg);
                }
            }
        }, filter);
        SdkState.eventBus.register(this);
    }

    @Subscribe
    public void onDownloadEvent(DownloadServiceNotificationEvent event) {
        if (event.status == 4) {
            downloadingMd5s.remove(event.ad.md5);
        } else {
            downloadingMd5s.add(event.ad.md5);
        }
    }

    @Override
    protected void onInitAll(Context context, String appKey, String channel) throws Exception {
    }
}
