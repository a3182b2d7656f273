// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): Sina Weibo SSO.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    @Override
    public int getRequestCode() {
        return 5659;
    }
}
