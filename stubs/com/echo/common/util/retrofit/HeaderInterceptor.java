// Stand-in for the com.echo common helper library (not served on Maven Central): adds one fixed header to every request.
package com.echo.common.util.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private final String name;
    private final String value;

    public HeaderInterceptor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (value == null) return chain.proceed(chain.request());
        return chain.proceed(chain.request().newBuilder().header(name, value).build());
    }
}
