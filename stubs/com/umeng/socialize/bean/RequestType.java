// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): kind of service.
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL, ANALYTICS
}
