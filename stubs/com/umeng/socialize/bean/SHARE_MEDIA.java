// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
