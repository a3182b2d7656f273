// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): an image from a resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    public final int resId;
    public final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
