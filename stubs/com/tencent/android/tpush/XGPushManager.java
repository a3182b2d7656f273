// Stand-in for Tencent XG push (com.tencent.android.tpush, not served on Maven Central): registration does nothing: no push server is reachable.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
    public static void registerPush(Context context) {
        if (XGPushConfig.debug) Log.d("XGPush", "registerPush: push service not available");
    }
}
