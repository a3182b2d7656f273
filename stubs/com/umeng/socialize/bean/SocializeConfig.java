// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): keeps the SSO handlers by request code.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig INSTANCE = new SocializeConfig();
    private final SparseArray<UMSsoHandler> handlers = new SparseArray<>();

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
