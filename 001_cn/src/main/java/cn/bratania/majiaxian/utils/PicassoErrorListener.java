/*
 * A single shared Picasso listener, installed in ImageLoader.initPicasso, that forwards each
 * failed image load to ImageLoader.logLoadError.
 */
package cn.bratania.majiaxian.utils;

import android.net.Uri;

import com.squareup.picasso.Picasso;

final class PicassoErrorListener implements Picasso.Listener {
    private static final PicassoErrorListener instance = new PicassoErrorListener();

    private PicassoErrorListener() {
    }

    public static Picasso.Listener getInstance() {
        return instance;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
        ImageLoader.logLoadError(picasso, uri, e);
    }
}
