// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): a voice message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }
}
