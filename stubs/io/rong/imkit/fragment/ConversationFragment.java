// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): shows the messages of one conversation kept by the in-memory client.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private ArrayAdapter<String> adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    private void refresh() {
        if (adapter == null || uri == null) return;
        List<String> rows = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, uri.getQueryParameter("targetId"))) {
            rows.add(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getObjectName());
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
