/*
 * Shows the user's comment messages in a paged, pull-to-refresh recycler list backed by a
 * MessagePresenter. setUpViews wires the refresh and load-more listeners, attaches the presenter
 * and requests the first page with a null cursor. Later pages pass lastCommentId, the comment id
 * of the last loaded message. Results arrive in showMessage, which appends to the messages list
 * the adapter reads, or in showError. A tap opens the feed detail, and a long press opens a
 * comment composer for that feed.
 */
package cn.bratania.majiaxian.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.adapter.MessageAdapter;
import cn.bratania.majiaxian.fragment.list.BaseRecyclerFragment;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.MessageInfo;
import cn.bratania.majiaxian.ui.presenter.MessagePresenter;
import cn.bratania.majiaxian.ui.view.MessageView;

import com.echo.common.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

public class MessageFragment extends BaseRecyclerFragment implements OnItemActionListener, MessageView {

    private MessageAdapter adapter;
    private MessagePresenter presenter;
    /**
     * Paging cursor: 0 after resetPage, otherwise the comment id of the last appended message.
     */
    private int lastCommentId = 0;
    /**
     * The same list object is handed to the adapter, so appending here and then notifying is how
     * new rows appear.
     */
    private List<MessageInfo.DataEntity> messages = new ArrayList<>();

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void setUpViews() {
        recyclerView.enableDefaultSwipeRefresh(true);
        // Posted rather than called directly, so the refreshing state is set on a later UI-thread
        // pass.
        recyclerView.post(ShowRefreshingRunnable.create(this));
        recyclerView.setDefaultOnRefreshListener(FragmentRefreshListener.create(this));
        recyclerView.setOnLoadMoreListener(FragmentLoadMoreListener.create(this));

        adapter = new MessageAdapter(getActivity(), messages, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.fragment_message_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.divider_10));
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_message, recyclerView.mRecyclerView, false);
        recyclerView.setNormalHeader(header);
        presenter = new MessagePresenter();
        presenter.attachView(this);
        // A null cursor requests the first page; loadPage later sends lastCommentId instead.
        presenter.loadMessages(null);
    }

    final void showRefreshing() {
        recyclerView.setRefreshing(true);
    }

    final void resetPage() {
        lastCommentId = 0;
    }

    /**
     * Both parameters are ignored; paging depends only on lastCommentId.
     */
    void loadPage(int currentPage, int customLoadMoreDataFromApi) {
        presenter.loadMessages(lastCommentId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter when the view goes away, pairing with attachView in setUpViews.
        presenter.detachView();
    }

    @Override
    public void onItemClick(View view, int position) {
        MessageInfo.DataEntity dataEntity = messages.get(position);
        FeedDetailActivity_.intentBuilder(this).feedId(dataEntity.getFeed_id()).start();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        MessageInfo.DataEntity dataEntity = messages.get(position);
        MaopaoAddAndCommentActivity_.createIntentBuilder(this)
                .isComment(true).tweetId(dataEntity.getFeed_id()).targetUserName(dataEntity.getComment_user().getName()).startForResult(101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void showMessage(MessageInfo messageInfo) {
        // Turns off the swipe-refresh gesture once any result arrives, whether or not it has data.
        recyclerView.enableDefaultSwipeRefresh(false);
        recyclerView.setRefreshing(false);
        List<MessageInfo.DataEntity> data = messageInfo.getData();
        if (data == null || data.size() == 0) {
            // An empty page after earlier pages keeps the existing rows instead of showing the
            // empty view.
            if (messages.size() == 0) {
                recyclerView.showEmptyView();
            }
        } else {
            // a page shorter than 20 is the last one
            if (data.size() < 20) recyclerView.disableLoadmore();
            // For example, with 20 messages held and a page of 15, rows 20 to 34 are inserted,
            // load more is disabled, and lastCommentId becomes the comment id at index 34.
            int startPosition = messages.size();
            messages.addAll(messageInfo.getData());
            adapter.notifyItemRangeInserted(startPosition, data.size());
            lastCommentId = messages.get(messages.size() - 1).getComment_id();
        }
    }

    @Override
    public void showError(String msg) {
        // On error the empty view is shown only when no messages have been loaded.
        if (messages.size() == 0) {
            recyclerView.showEmptyView();
        }
        recyclerView.setRefreshing(false);
    }
}
