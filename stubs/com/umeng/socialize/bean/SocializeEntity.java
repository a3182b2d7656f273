// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): the shared entity of one descriptor.
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
