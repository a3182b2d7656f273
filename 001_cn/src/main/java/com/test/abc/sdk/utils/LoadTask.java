/*
 * Runs on AdSource's executor to serve one request for a page of ads. It delivers either the slice
 * found or an end-of-data notice.
 */
package com.test.abc.sdk.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class LoadTask implements Runnable {
    final AdSource adSource;
    final int offset;
    final int count;
    final AdSource.Listener listener;

    LoadTask(AdSource adSource, int offset, int count, AdSource.Listener listener) {
        this.adSource = adSource;
        this.offset = offset;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Cached ads still count on failure; for example, with 5 cached, offset 3 and count
            // 10, a failed fetch delivers ads 3 and 4 with count 2.
            if (adSource.ensureLoaded(offset, count) || adSource.ads.size() > offset) {
                List list = new ArrayList<>(Math.min(adSource.ads.size() - offset, count));
                for (int index = offset, to = Math.min(offset + count, adSource.ads.size()); index < to; ++index) {
                    list.add(adSource.ads.get(index));
                }
                adSource.notifyGotAds(listener, list, offset, list.size());
            } else {
                adSource.notifyGotEof(listener, "load data failed", null);
            }
        } catch (Throwable ex) {
            Log.e("AdSource", "getNext", ex);
            adSource.notifyGotEof(listener, "unknown error", ex);
        }
    }
}
