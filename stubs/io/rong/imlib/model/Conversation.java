// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
