// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): callback of the bitmap loader.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {
    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
