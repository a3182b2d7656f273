// Stand-in for the com.echo common helper library (not served on Maven Central): the HTTP client used by the image loader, with a disk cache.
package com.echo.common.util;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

public class ImageLoadSupport {
    public static OkHttpClient create(Context context) {
        OkHttpClient client = new OkHttpClient();
        client.setCache(new Cache(new File(context.getCacheDir(), "picasso-cache"), 50L * 1024 * 1024));
        return client;
    }
}
