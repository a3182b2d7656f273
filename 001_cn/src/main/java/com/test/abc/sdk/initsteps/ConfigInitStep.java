package com.test.abc.sdk.initsteps;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.SpKey;

import java.io.IOException;

/**
 * Loads the stored server config, then refreshes it from the server.
 */
public class ConfigInitStep extends Ads.InitStep {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ads_sdk", Context.MODE_PRIVATE);
    }

    static void apply(String json) {
        SdkState.State state = SdkState.gson.fromJson(json, SdkState.State.class);
        if (state != null) {
            SdkState.state = state;
        }
    }

    @Override
    protected void onInitContext(Context context) throws Exception {
        String json = prefs(context).getString(SpKey.ADS_CONFIG.name(), null);
        if (json != null) {
            apply(json);
        }
    }

    @Override
    protected void onInitAll(final Context context, String appKey, String channel) throws Exception {
        Request request = new Request.Builder()
                .url(SdkState.API_BASE + "config?appKey=" + appKey + "&channel=" + channel).build();
        SdkState.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    apply(json);
                    prefs(context).edit().putString(SpKey.ADS_CONFIG.name(), json).apply();
                } else {
                    response.body().close();
                }
            }
        });
    }
}
