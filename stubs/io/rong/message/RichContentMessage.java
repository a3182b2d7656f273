// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): a rich (link card) message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private String content;
    private String url;
    private String extra;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
}
