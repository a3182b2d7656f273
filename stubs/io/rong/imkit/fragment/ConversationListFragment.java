// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): lists the private conversations kept by the client
// (names from the user info provider), refreshed when one changes.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private Runnable refresh;

    public static ConversationListFragment getInstance() {
        return new ConversationListFragment();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView list = new ListView(inflater.getContext());
        final List<String> ids = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        RongIMClient.getInstance().addChangeListener(refresh = new Runnable() {
            @Override
            public void run() {
                ids.clear();
                ids.addAll(RongIMClient.getInstance().getConversationTargetIds(Conversation.ConversationType.PRIVATE));
                adapter.clear();
                for (String id : ids) {
                    UserInfo user = RongIM.getInstance().getUserInfo(id);
                    adapter.add(user != null ? user.getName() : id);
                }
            }
        });
        refresh.run();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String targetId = ids.get(position);
                RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                if (l == null || !l.onConversationClick(getActivity(), view, new UIConversation(Conversation.ConversationType.PRIVATE, targetId))) {
                    RongIM.getInstance().startPrivateChat(getActivity(), targetId, adapter.getItem(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                return l != null && l.onConversationLongClick(getActivity(), view,
                        new UIConversation(Conversation.ConversationType.PRIVATE, ids.get(position)));
            }
        });
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeChangeListener(refresh);
    }
}
