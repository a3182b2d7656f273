// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): share content for one platform.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
