package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class VideoFileUtil {

    /**
     * Whether the video of the URL is in files/videos_cache, under the URL's last path segment.
     */
    public static boolean exists(Context context, String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name != null && new File(context.getFilesDir(), "videos_cache/" + name).exists();
    }
}
