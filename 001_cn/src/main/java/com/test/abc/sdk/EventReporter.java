package com.test.abc.sdk;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.test.abc.sdk.events.MuceActivityEvent;
import com.test.abc.sdk.utils.NoOpCallback;

/**
 * Posts stats events to the server; the answer is ignored.
 */
public class EventReporter {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public void report(MuceActivityEvent event) {
        if (SdkState.httpClient == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(SdkState.API_BASE + "stats?appKey=" + SdkState.appKey + "&channel=" + SdkState.channel)
                .post(RequestBody.create(JSON, SdkState.gson.toJson(event))).build();
        SdkState.httpClient.newCall(request).enqueue(NoOpCallback.INSTANCE);
    }
}
