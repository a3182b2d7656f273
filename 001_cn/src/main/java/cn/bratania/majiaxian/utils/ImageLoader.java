/*
 * Loads images through a process-wide Picasso instance that initPicasso configures. ImageViews get
 * fitted, center-cropped images with a placeholder. Any other view gets its background set through
 * a Target kept in the view's tag. Load failures go through PicassoErrorListener back to
 * logLoadError.
 */
package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bratania.majiaxian.R;

import com.echo.common.util.ImageLoadSupport;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.OkHttpDownloader;

public class ImageLoader {

    public static void initPicasso(Context context) {
        // RGB_565 decodes without alpha at 2 bytes per pixel instead of 4. Downloads use an OkHttp
        // client supplied by ImageLoadSupport.
        Picasso picasso = new Picasso.Builder(context)
                .defaultBitmapConfig(Bitmap.Config.RGB_565)
                .indicatorsEnabled(false)
                .listener(PicassoErrorListener.getInstance())
                .downloader(new OkHttpDownloader(ImageLoadSupport.create(context)))
                .build();
        // Must run before the first Picasso.with call, because the singleton can be set only once.
        Picasso.setSingletonInstance(picasso);
    }

    static void logLoadError(Picasso picasso, Uri uri, Exception e) {
        // A null uri is logged as the text "null", e.g. "null e:timeout" for an exception whose
        // message is "timeout".
        Log.e("picasso error", (uri != null ? uri.toString() : "null")+ " e:" + e.getMessage());
    }

    public static void loadImage(Context context, Uri imageUrl, View imageView) {
        if(imageView instanceof ImageView){
            Picasso.with(context)
                    .load(imageUrl)
                    .fit()
                    .placeholder(R.drawable.image_place_holder)
                    .centerCrop()
                    .into((ImageView) imageView);
        }else {
            UriBackgroundTarget target = new UriBackgroundTarget(imageView, context);
            Picasso.with(context)
                    .load(imageUrl)
                    .into(target);
            // Picasso holds targets weakly, so the tag keeps the target alive until the load ends.
            // Any earlier tag on the view is replaced.
            imageView.setTag(target);
        }
    }

    public static void loadImage(Context context, String imageUrl, View imageView) {
        // A null or empty URL does nothing, so the view keeps its current image or background.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(context, Uri.parse(imageUrl), imageView);
        }
    }

    public static void loadImageResource(Context context, int resId, View imageView) {
        if(imageView instanceof ImageView){
            Picasso.with(context)
                    .load(resId)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.image_place_holder)
                    .into((ImageView) imageView);
        }else {
            ResourceBackgroundTarget target = new ResourceBackgroundTarget(imageView, context);
            Picasso.with(context)
                    .load(resId)
                    .into(target);
            imageView.setTag(target);

        }
    }
}
