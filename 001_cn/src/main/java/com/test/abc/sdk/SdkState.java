package com.test.abc.sdk;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.Picasso;
import com.test.abc.sdk.models.AdList;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared state of the SDK, filled in by the init steps.
 */
public class SdkState {
    public static final String API_BASE = "http://ads.example/api/";

    public static final Bus eventBus = new Bus(ThreadEnforcer.ANY);
    public static final Gson gson = new Gson();
    public static Context appContext;
    public static Context context;
    public static Handler handler;
    public static OkHttpClient httpClient;
    public static Picasso picasso;
    public static EventReporter eventReporter;
    public static AdService adService;
    public static String appKey;
    public static String channel;
    public static String userAgent;
    public static HistoryDatabase history;
    public static State state = new State();

    /**
     * Server config, stored under SpKey.ADS_CONFIG.
     */
    public static class State {
        public Map<String, AdList> adlistConfig = new HashMap<>();
        public FrequencyCaps frequencyCaps = new FrequencyCaps();
    }

    public static class FrequencyCaps {
        public Cap interstitial = new Cap();
    }

    public static class Cap {
        public int cap;
        public long expiredTime;
    }
}
