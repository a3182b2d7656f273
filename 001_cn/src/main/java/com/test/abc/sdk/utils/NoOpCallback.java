/*
 * An OkHttp callback for asynchronous calls whose result is not needed. It ignores failures and
 * closes each response body so the connection can be released. INSTANCE holds no state and can be
 * shared.
 */
package com.test.abc.sdk.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class NoOpCallback implements Callback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onResponse(Response response) throws IOException {
        response.body().close();
    }
}
