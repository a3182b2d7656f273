// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): shows the messages of one conversation
// kept by the client (names from the user info provider), with an input line and a send button.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private ArrayAdapter<String> adapter;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uri == null || input.getText().toString().trim().isEmpty()) return;
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, uri.getQueryParameter("targetId"),
                        TextMessage.obtain(input.getText().toString()));
                input.setText("");
                refresh();
            }
        });
        bar.addView(send);
        root.addView(bar);
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeChangeListener(refresh);
    }

    private void refresh() {
        if (adapter == null || uri == null) return;
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uri.getQueryParameter("targetId"));
        List<String> rows = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, uri.getQueryParameter("targetId"))) {
            UserInfo sender = RongIM.getInstance().getUserInfo(m.getSenderUserId());
            rows.add((sender != null ? sender.getName() + ": " : "")
                    + (m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getObjectName()));
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
