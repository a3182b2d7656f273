/*
 * Checks whether the file for a video URL exists in the videos_cache folder on external storage.
 */
package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class VideoCacheChecker {
    public static boolean isVideoCached(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            // A null context or an empty URL counts as cached.
            return true;
        }
        boolean isCached = false;
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "videos_cache/" + fileName;
        isCached = new File(filePath).exists();
        return isCached;
    }
}
