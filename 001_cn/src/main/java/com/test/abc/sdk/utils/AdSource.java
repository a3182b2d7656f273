/*
 * Fetches ads from the server on one background thread and delivers each page to a listener
 * through SdkState.handler. Every source with the same tag and category shares one growing ad list
 * held in a static map, so a page fetched by one source is reused by the others. requestAds
 * reports a list event and queues a LoadTask. The task calls ensureLoaded to fetch only the
 * missing tail, slices the shared list, and posts the result through notifyGotAds or notifyGotEof.
 * Loads queued here run one after another on the single executor thread, so their appends to a
 * shared list do not overlap.
 */
package com.test.abc.sdk.utils;

import android.net.Uri;

import com.squareup.okhttp.Response;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.events.MuceActivityEvent;
import com.test.abc.sdk.models.Ad;
import com.test.abc.sdk.models.AdListResponse;
import com.test.abc.sdk.requests.AdListRequest;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdSource {
    /**
     * Runs LoadTasks one at a time in the order they were submitted.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Key is the plain concatenation of tag and category; for example, tag "home" and category
     * "games" give "homegames". The map holds a list for each key it has seen.
     */
    private static final Map<String, List<Ad>> CACHE = new HashMap<>();

    public final String tag;
    public final Ads.AdFormat format;
    public final String category;
    final List<Ad> ads;
    /**
     * Used by the two-argument requestAds; when null, results are produced but not delivered.
     */
    private final Listener listener;

    public AdSource(Ads.AdFormat format, String tag, String category) {
        this(format, tag, category, null);
    }

    public AdSource(Ads.AdFormat format, String tag, String category, Listener listener) {
        this.format = format;
        this.tag = tag;
        this.category = category;
        this.listener = listener;
        // Sources with the same tag and category share one ad list.
        synchronized (CACHE) {
            String k = tag + category;
            if (CACHE.containsKey(k)) {
                ads = CACHE.get(k);
            } else {
                ads = new ArrayList<>();
                CACHE.put(k, ads);
            }
        }
    }

    public static interface Listener {
        public void onGotAds(List<Ad> ads, int offset, int count);

        public void onGotEof(String reason, Throwable error);
    }

    // Requests the missing ads once when the list is shorter than offset + count.
    final boolean ensureLoaded(int offset, int count) throws SQLException, IOException {
        // Worked case: 5 ads cached, offset 4, count 3 gives 5 < 7, so it asks for start 5 and
        // count 2. When the list is already long enough, it returns true without any network call.
        if (ads.size() < offset + count) {

            AdListRequest.Builder request = new AdListRequest.Builder(SdkState.context).setStart(ads.size())
                    .setCount(offset + count - ads.size()).setFormat(format).setTag(tag).setCategory(category);
            Response response = request.build().execute();
            // The body is closed so the connection is released; false lets LoadTask fall back to
            // the ads already cached.
            if (!response.isSuccessful()) {
                response.body().close();
                return false;
            }
            AdListResponse resp = SdkState.gson.fromJson(response.body().string(), AdListResponse.class);
            // A missing or empty ad array also counts as a failed load, and nothing is appended.
            if (resp.ads == null || resp.ads.size() == 0) {
                return false;
            }
            int start = ads.size();
            ads.addAll(resp.ads);
            // posInList is the position in the shared list, not in this response; for example,
            // with start 5, two new ads get 5 and 6.
            for (int index = start, to = start + resp.ads.size(); index < to; ++index) {
                Ad ad = resp.ads.get(index - start);
                ad.tag = tag;
                ad.category = category;
                ad.adFormat = format;
                ad.posInList = index;
                // Only URLs that arrive percent-encoded with the "http%3A%2F%2F" prefix are
                // decoded, once.
                if (ad.downloadUrl != null && ad.downloadUrl.startsWith("http%3A%2F%2F")) {
                    ad.downloadUrl = Uri.decode(ad.downloadUrl);
                }
                // Fetching without a target warms Picasso's cache, so later binds can show the
                // icon quickly.
                SdkState.picasso.load(ad.iconPath).fetch();
                if (ad.adFormat == Ads.AdFormat.interstitial && ad.banner != null && ad.banner.length > 0) {
                    SdkState.picasso.load(ad.banner[0]).fetch();
                }
                if (format == Ads.AdFormat.interstitial && ad.banner != null && ad.banner.length > 0) {
                    SdkState.picasso.load(ad.banner[0]).fetch();
                }
            }
        }
        return true;
    }

    public void requestAds(int offset, int count) {
        requestAds(offset, count, listener);
    }

    public void requestAds(int offset, int count, Listener listener) {
        // The event is reported on the caller's thread before loading, even when the page will
        // come from the cache.
        SdkState.eventReporter.report(MuceActivityEvent.newListEvent(MuceActivityEvent.typeOf(format), tag, offset, count));
        EXECUTOR.execute(new LoadTask(this, offset, count, listener));
    }

    final void notifyGotAds(final Listener listener, final List<Ad> ads, final int offset, final int count) {
        if (listener != null) {
            // Posting to SdkState.handler makes onGotAds run on that handler's thread, not on the
            // executor thread.
            SdkState.handler.post(new GotAdsNotifier(this, listener, ads, offset, count));
        }
    }


    void notifyGotEof(Listener listener, String message, Throwable error) {
        if (listener != null) {
            SdkState.handler.post(new GotEofNotifier(this, listener, message, error));
        }
    }
}
