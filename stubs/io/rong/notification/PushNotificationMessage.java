// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): a push notification.
package io.rong.notification;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private String content;
    private Conversation.ConversationType conversationType;
    private String objectName;

    public String getContent() {
        return content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getObjectName() {
        return objectName;
    }
}
