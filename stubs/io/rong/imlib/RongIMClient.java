// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): an IM client over the stand-in server's IM part
// (im/send, im/poll on messages.example, the user known by the token from UC/rytoken); conversations are kept in memory.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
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
    private static final String SERVER = "https://messages.example/im/";
    private static OnReceiveMessageListener receiveListener;
    private final List<Runnable> changeListeners = new ArrayList<>();
    private volatile String token, currentUserId;
    private long lastReceived;
    private Thread poller;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Checks the token with the server; once connected, a background poll delivers the user's new messages. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JsonObject reply = INSTANCE.poll(token);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply == null) {
                            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                        } else if (reply.get("code").getAsInt() != 0) {
                            callback.onTokenIncorrect();
                        } else {
                            INSTANCE.connected(token, reply.getAsJsonObject("data"));
                            callback.onSuccess(INSTANCE.currentUserId);
                        }
                    }
                });
            }
        }).start();
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Runs the listener on the main thread whenever a conversation changes (the kit's screens refresh). */
    public synchronized void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private synchronized void connected(String token, JsonObject data) {
        if (!data.get("uid").getAsString().equals(currentUserId)) {
            conversations.clear();
            lastReceived = 0;
        }
        this.token = token;
        currentUserId = data.get("uid").getAsString();
        received(data);
        if (poller != null) return;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    }
                    final JsonObject reply = poll(token());
                    if (reply != null && reply.get("code").getAsInt() == 0) MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            received(reply.getAsJsonObject("data"));
                        }
                    });
                }
            }
        }, "im-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private synchronized String token() {
        return token;
    }

    private JsonObject poll(String token) {
        long after;
        synchronized (this) {
            after = token != null && token.equals(this.token) ? lastReceived : 0;
        }
        return token == null ? null : request("GET", "poll?token=" + encode(token) + "&after=" + after, null);
    }

    /** Stores the messages not yet seen, tells the receive listener of each, then the screens. */
    private void received(JsonObject data) {
        if (!data.get("uid").getAsString().equals(currentUserId)) return;
        List<Message> fresh = new ArrayList<>();
        synchronized (this) {
            for (JsonElement e : data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsLong() <= lastReceived) continue;
                lastReceived = m.get("id").getAsLong();
                if (!"RC:TxtMsg".equals(m.get("objectName").getAsString())) continue;
                String from = m.get("from").getAsString();
                Message message = new Message(nextMessageId++, Conversation.ConversationType.PRIVATE, from, from,
                        TextMessage.obtain(m.get("content").getAsString()), "RC:TxtMsg", m.get("time").getAsLong());
                message.setSentStatus(Message.SentStatus.RECEIVED);
                add(message);
                fresh.add(message);
            }
        }
        for (int i = 0; i < fresh.size(); i++) {
            if (receiveListener != null) receiveListener.onReceived(fresh.get(i), fresh.size() - 1 - i);
        }
        if (!fresh.isEmpty()) changed();
    }

    /** Runs the change listeners (the kit's screens refresh), as when a conversation or a user's info changes. */
    public void changed() {
        List<Runnable> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(changeListeners);
        }
        for (Runnable r : listeners) r.run();
    }

    private void add(Message message) {
        List<Message> list = conversations.get(key(message.getConversationType(), message.getTargetId()));
        if (list == null) conversations.put(key(message.getConversationType(), message.getTargetId()), list = new ArrayList<>());
        list.add(message);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One call to the server; null when it can't be reached. */
    private static JsonObject request(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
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

    /** The messages received and not yet shown in their conversation. */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                synchronized (RongIMClient.this) {
                    for (List<Message> list : conversations.values()) {
                        for (Message m : list) if (m.getSentStatus() == Message.SentStatus.RECEIVED) count++;
                    }
                }
                callback.onSuccess(count);
            }
        });
    }

    /** Marks the conversation's received messages read. */
    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        List<Message> list = conversations.get(key(type, targetId));
        if (list == null) return false;
        for (Message m : list) if (m.getSentStatus() == Message.SentStatus.RECEIVED) m.setSentStatus(Message.SentStatus.READ);
        return true;
    }

    public RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type, String targetId) {
        return RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE;
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    /** Sends through the server; the message shows in its conversation at once, its status when the server answers. */
    public synchronized Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                            String pushContent, String pushData, final SendMessageCallback callback) {
        final Message message = new Message(nextMessageId++, type, targetId, currentUserId, content,
                content instanceof TextMessage ? "RC:TxtMsg" : content.getClass().getSimpleName(), System.currentTimeMillis());
        add(message);
        final String form = "token=" + encode(String.valueOf(token)) + "&targetId=" + encode(targetId) + "&objectName="
                + encode(message.getObjectName()) + "&content=" + encode(content instanceof TextMessage ? ((TextMessage) content).getContent() : "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JsonObject reply = currentUserId == null ? null : request("POST", "send", form);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean sent = reply != null && reply.get("code").getAsInt() == 0;
                        message.setSentStatus(sent ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                        if (callback != null && sent) callback.onSuccess(message.getMessageId());
                        else if (callback != null) callback.onError(message.getMessageId(),
                                reply == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.RC_MSG_SEND_FAIL);
                        changed();
                    }
                });
            }
        }).start();
        return message;
    }
}
