// Stand-in for the com.echo common helper library (not served on Maven Central): resets the HTTP session state (cookies).
package com.echo.common.util.retrofit;

import android.content.Context;

public class RetrofitHelper {
    public static void reset(Context context) {
        CookieStoreFactory.create(context).removeAll();
    }
}
