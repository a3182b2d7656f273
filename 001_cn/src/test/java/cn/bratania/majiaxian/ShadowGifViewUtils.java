package cn.bratania.majiaxian;

import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host support: android-gif-drawable decodes GIFs in a native library built for Android devices only, which the JVM
 * host cannot load. Its views then show images as a plain ImageView does (the library's own fallback path).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView view, Uri uri) {
        return false;
    }
}
