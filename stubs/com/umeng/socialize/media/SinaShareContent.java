// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): share content for one platform.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
