// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): logging helper.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.e(caller.getClassName(), content);
    }
}
