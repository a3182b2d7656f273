// Stand-in for the com.echo common helper library (not served on Maven Central): reads a text file shipped in the assets.
package com.echo.common.util;

import android.content.Context;

public class FileUtil {
    public static String readText(Context context, String name) {
        return AssetUtils.readAsset(context, name);
    }
}
