/*
 * Lists the comments on one tweet, paged backwards by each comment's created_at value.
 * initRecyclerView builds the list and adapter, attaches a CommentPresenter and requests the first
 * page. onCommentsLoaded merges each response, and load-more asks for the next page from
 * lastCursor. Tapping a comment opens a reply screen for a result; a successful result inserts the
 * new comment locally at the top.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.adapter.CommentAdapter;
import cn.bratania.majiaxian.activity.tweet.UserFeedActivity_;
import cn.bratania.majiaxian.fragment.base.RecyclerViewFragment;
import cn.bratania.majiaxian.listener.FeedItemListener;
import cn.bratania.majiaxian.model.CommentInfo;
import cn.bratania.majiaxian.ui.view.CommentView;
import cn.bratania.majiaxian.ui.presenter.CommentPresenter;
import cn.bratania.majiaxian.utils.PrefUtils;
import cn.bratania.view.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

public class FeedCommentFragment
    extends RecyclerViewFragment
    implements FeedItemListener, CommentView {

    /**
     * The cursor value for the first page; a response for this cursor replaces the list instead of
     * extending it.
     */
    private static final long FIRST_PAGE_CURSOR = 9999999999L;

    public static FeedCommentFragment newInstance(int tweetId) {
        FeedCommentFragment fragment = new FeedCommentFragment();
        Bundle args = new Bundle();
        args.putInt("tweetId", tweetId);
        fragment.setArguments(args);
        return fragment;
    }

    private int tweetId;

    private List<CommentInfo.DataEntity> comments;

    private UltimateViewAdapter adapter;

    private CommentPresenter presenter;

    /**
     * Starts at the first-page cursor and becomes the created_at of the oldest loaded comment.
     */
    private long lastCursor = FIRST_PAGE_CURSOR;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tweetId = getArguments().getInt("tweetId");
    }

    @Override
    public void initRecyclerView() {
        recyclerView.a(false);

        // The list must exist before the adapter is built, because the adapter is given this same
        // list and the fragment later changes it in place.
        comments = new ArrayList<>();
        adapter = new CommentAdapter(getActivity(), comments, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(R.layout.fragment_feed_comment_empty);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this::loadNextPage);
        presenter = new CommentPresenter();
        // The view is attached before the first load so the presenter has a target for
        // onCommentsLoaded.
        presenter.attachView(this);
        presenter.loadComments(tweetId, lastCursor);
    }

    /**
     * Load-more callback: requests the comments older than the last loaded one.
     */
    private void loadNextPage(int lastPosition, int currentPage) {
        presenter.loadComments(tweetId, lastCursor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in initRecyclerView.
        presenter.detachView();
    }

    @Override
    public void onCommentsLoaded(long cursor, CommentInfo response) {
        // A null response or a non-zero code calls b() and leaves the current comments untouched.
        if (response == null || response.getCode() != 0) {
            recyclerView.b();
        } else {
            if (cursor == FIRST_PAGE_CURSOR) {
                comments.clear();
            }
            comments.addAll(response.getData());
            // With no comments at all, neither g() nor f() is called and the cursor stays put.
            if (!comments.isEmpty()) {
                // Fewer than 20 new comments calls g(); 20 or more calls f().
                if (response.getData().size() < 20) {
                    recyclerView.g();
                } else {
                    recyclerView.f();
                }
                lastCursor = comments.get(comments.size() - 1).getCreated_at();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a just-posted comment without reloading, built from the user's name, head image and
     * uid saved in preferences.
     */
    public void addComment(String text) {
        CommentInfo.DataEntity dataEntity = new CommentInfo.DataEntity();
        dataEntity.setName(PrefUtils.getString(getActivity(), "name"));
        dataEntity.setHeadUrl(PrefUtils.getString(getActivity(), "headImg"));
        // Integer.parseInt throws NumberFormatException if the stored uid is missing or not an
        // integer.
        dataEntity.setUid(Integer.parseInt(PrefUtils.getString(getActivity(), "uid")));
        // Seconds since the epoch, cast to int to fit the entity's setter.
        dataEntity.setCreated_at((int) (System.currentTimeMillis() / 1000));
        dataEntity.setContent(text);
        comments.add(0, dataEntity);
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Jumps to the top only when the first item was already fully visible, so a reader
        // scrolled further down keeps their place.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onCommentSent(String error) {

    }

    @Override
    public void onItemClick(View view, int position) {
        String replyTo = comments.get(position).getName();
        // Request code 100 ties this reply screen to the handling in onActivityResult.
        MaopaoAddAndCommentActivity_
            .intent(this)
            .reply(true)
            .tweetId((long) tweetId)
            .replyName(replyTo)
            .startForResult(100);
    }

    @Override
    public void onAvatarClick(View view, int position) {
        CommentInfo.DataEntity entity = comments.get(position);
        UserFeedActivity_
            .intent(this)
            .uid("" + entity.getUid())
            .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (
            requestCode == 100 &&
            resultCode == Activity.RESULT_OK
        ) {
            // The reply screen returns the text under the "comment" extra; empty text adds
            // nothing.
            String text = data.getStringExtra("comment");
            if (!TextUtils.isEmpty(text)) {
                addComment(text);
            }
        } else {
            // Any other request code or result goes to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
