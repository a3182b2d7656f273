/*
 * A Runnable that carries one page of ads to a listener. AdSource posts it to SdkState.handler so
 * onGotAds runs there. Its count is the number of ads actually in the list.
 */
package com.test.abc.sdk.utils;

import java.util.List;

class GotAdsNotifier implements Runnable {
    final AdSource adSource;
    final AdSource.Listener listener;
    final List ads;
    final int offset;
    final int count;

    GotAdsNotifier(AdSource adSource, AdSource.Listener listener, List ads, int offset, int count) {
        this.adSource = adSource;
        this.listener = listener;
        this.ads = ads;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public void run() {
        listener.onGotAds(ads, offset, count);
    }
}
