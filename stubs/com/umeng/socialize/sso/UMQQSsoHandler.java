// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): QQ SSO.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    @Override
    public int getRequestCode() {
        return 5658;
    }
}
