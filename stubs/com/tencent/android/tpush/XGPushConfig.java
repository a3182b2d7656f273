// Stand-in for Tencent XG push (com.tencent.android.tpush, not served on Maven Central): push configuration.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
