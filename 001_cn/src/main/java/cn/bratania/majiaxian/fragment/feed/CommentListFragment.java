/*
 * Lists the comments of one tweet, whose id arrives through the arguments set in newInstance.
 * setUpViews attaches a ProgressPresenter and requests the first page with lastCursor.
 * showCommentAdded receives each page, replaces or appends it, and moves lastCursor forward, while
 * LoadMoreListener asks for further pages through requestComments. Tapping a comment opens the
 * reply editor with result code 100, and addComment inserts the returned text at the top; a long
 * press opens the commenter's feed.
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
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.adapter.CommentAdapter;
import cn.bratania.majiaxian.fragment.list.BaseRecyclerFragment;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.CommentInfo;
import cn.bratania.majiaxian.ui.presenter.ProgressPresenter;
import cn.bratania.majiaxian.ui.view.CommentView;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

// 动态的评论列表
public class CommentListFragment extends BaseRecyclerFragment implements OnItemActionListener, CommentView {
    /**
     * Sentinel cursor: lastCursor starts at this value, and showCommentAdded clears the list when
     * the type it receives equals it.
     */
    private static final long NO_CURSOR = 9999999999L;
    private int tweetId;
    private List<CommentInfo.DataEntity> comments;
    private UltimateViewAdapter adapter;
    private ProgressPresenter presenter;
    private long lastCursor = NO_CURSOR;

    /**
     * onCreate reads "tweetId" straight from the arguments, so the fragment expects to be built
     * through this factory.
     */
    public static CommentListFragment newInstance(int tweetId) {
        CommentListFragment f = new CommentListFragment();
        Bundle b = new Bundle();
        b.putInt("tweetId", tweetId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        tweetId = arg.getInt("tweetId");
    }

    @Override
    public void setUpViews() {
        recyclerView.enableDefaultSwipeRefresh(false);
        comments = new ArrayList<>();
        // The adapter is built over comments, and every later change to that list is followed by
        // notifyDataSetChanged.
        adapter = new CommentAdapter(getActivity(), comments, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(R.layout.fragment_feed_comment_empty);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(LoadMoreListener.of(this));
        presenter = new ProgressPresenter();
        // The view is attached before the first loadProgress, so the result has a view to report
        // to.
        presenter.attachView(this);
        presenter.loadProgress(tweetId, lastCursor);
    }

    /**
     * Both arguments are ignored; paging follows lastCursor, which showCommentAdded advances.
     */
    void requestComments(int startPosition, int itemAmount) {
        presenter.loadProgress(tweetId, lastCursor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attachView call in setUpViews.
        presenter.detachView();
    }

    @Override
    public void showCommentAdded(long type, CommentInfo commentInfo) {
        // A null response or a nonzero code leaves the list unchanged and shows the empty view
        // instead.
        if (commentInfo != null && commentInfo.getCode() == 0) {
            if (type == NO_CURSOR) {
                comments.clear();
            }
            comments.addAll(commentInfo.getData());
            // If the list is still empty after the add, the load-more state and lastCursor keep
            // their old values.
            if (!comments.isEmpty()) {
                // A page of 20 keeps load-more on, while a page of 7 turns it off.
                if (commentInfo.getData().size() < 20) {
                    recyclerView.disableLoadmore();
                } else {
                    recyclerView.enableLoadmore();
                }
                // The next loadProgress passes the created_at of the last comment in the list.
                lastCursor = comments.get(comments.size() - 1).getCreated_at();
            }
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.showEmptyView();
        }
    }

    @Override
    public void showError(String error) {

    }

    public void addComment(String content) {
        CommentInfo.DataEntity comment = new CommentInfo.DataEntity();
        comment.setName(PreferenceUtil.getString(getActivity(), "name"));
        comment.setHeadUrl(PreferenceUtil.getString(getActivity(), "headImg"));
        // Name, avatar and uid come from stored preferences; parseInt throws NumberFormatException
        // if the stored uid is missing or not numeric.
        comment.setUid(Integer.parseInt(PreferenceUtil.getString(getActivity(), "uid")));
        // created_at is in whole seconds, so 123456789 ms becomes 123456.
        comment.setCreated_at((int) (System.currentTimeMillis() / 1000));
        comment.setContent(content);
        // The comment is added only to the local list, at index 0; lastCursor is not changed.
        comments.add(0, comment);
        adapter.notifyDataSetChanged();
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The list scrolls to the top only when position 0 is fully visible, so a reader further
        // down keeps their place.
        if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
            manager.scrollToPosition(0);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 回复
        String name = comments.get(position).getName();
        // Request code 100 is matched in onActivityResult, which inserts the returned reply text.
        MaopaoAddAndCommentActivity_.createIntentBuilder(this)
                .isComment(true).tweetId(tweetId)
                .targetUserName(name)
                .startForResult(100);
    }

    @Override
    public void onItemLongClick(View view, int position) {

        CommentInfo.DataEntity entity = comments.get(position);
        // The commenter's uid is turned into a string for the intent builder.
        UserFeedActivity_.intentBuilder(this)
                .uid(entity.getUid() + "").start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK is handled here; every other result goes to the
        // superclass.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String comment = data.getStringExtra("comment");
            // isEmpty covers both a missing extra and an empty one, and in either case nothing is
            // inserted.
            if (!TextUtils.isEmpty(comment)) {
                addComment(comment);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
