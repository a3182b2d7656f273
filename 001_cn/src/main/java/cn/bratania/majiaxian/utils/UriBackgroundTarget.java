/*
 * The same background-setting Target as ResourceBackgroundTarget, used by ImageLoader.loadImage
 * for URI loads into views that are not ImageViews.
 */
package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class UriBackgroundTarget implements Target {
    final View view;
    final Context context;

    UriBackgroundTarget(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Wrapping the bitmap with the context's resources gives the drawable the screen's
        // density.
        view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // ImageLoader sets no error drawable here, so this can be null and clear the background.
        view.setBackground(drawable);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        view.setBackground(drawable);
    }
}
