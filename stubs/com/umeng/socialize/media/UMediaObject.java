// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): something that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
