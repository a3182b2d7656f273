// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): an in-memory IM client: no server is reachable; sent messages are kept in memory for the session.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.notification.PushNotificationMessage;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), RC_CONN_USER_OR_PASSWD_ERROR(31004), RC_MSG_SEND_FAIL(30003);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED("Connect Success."), CONNECTING("Connecting"), DISCONNECTED("Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT("Login on the other device, and be kicked offline."),
            NETWORK_UNAVAILABLE("Network is unavailable.");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private String currentUserId;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                } else {
                    INSTANCE.currentUserId = token;
                    callback.onSuccess(token);
                }
            }
        });
        return INSTANCE;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    public synchronized List<String> getConversationTargetIds(Conversation.ConversationType type) {
        List<String> ids = new ArrayList<>();
        for (String k : conversations.keySet()) {
            if (k.startsWith(type.getName() + ":")) ids.add(k.substring(type.getName().length() + 1));
        }
        return ids;
    }

    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = conversations.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0);
            }
        });
    }

    public RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type, String targetId) {
        return RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE;
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    public synchronized Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                            String pushContent, String pushData, final SendMessageCallback callback) {
        final Message message = new Message(nextMessageId++, type, targetId, currentUserId, content,
                content.getClass().getSimpleName(), System.currentTimeMillis());
        List<Message> list = conversations.get(key(type, targetId));
        if (list == null) conversations.put(key(type, targetId), list = new ArrayList<>());
        list.add(message);
        final boolean connected = currentUserId != null;
        message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        if (callback != null) MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (connected) callback.onSuccess(message.getMessageId());
                else callback.onError(message.getMessageId(), ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
        return message;
    }
}
