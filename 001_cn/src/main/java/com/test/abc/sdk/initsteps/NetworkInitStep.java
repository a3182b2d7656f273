package com.test.abc.sdk.initsteps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.test.abc.sdk.AdService;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;

public class NetworkInitStep extends Ads.InitStep {
    @Override
    protected void onInitContext(Context context) throws Exception {
        SdkState.appContext = context;
        SdkState.context = context;
        SdkState.handler = new Handler(Looper.getMainLooper());
        SdkState.httpClient = new OkHttpClient();
        SdkState.adService = new AdService();
    }

    @Override
    protected void onInitAll(Context context, String appKey, String channel) throws Exception {
        SdkState.appKey = appKey;
        SdkState.channel = channel;
    }
}
