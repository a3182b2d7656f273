// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): a platform's single sign-on handler; no platform app answers here.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
