// Stand-in for the com.echo common helper library (not served on Maven Central): hook around the shared OkHttp client.
package com.echo.common.util.retrofit;

import okhttp3.OkHttpClient;

public class ClientWrapper {
    public static OkHttpClient wrap(OkHttpClient client) {
        return client;
    }
}
