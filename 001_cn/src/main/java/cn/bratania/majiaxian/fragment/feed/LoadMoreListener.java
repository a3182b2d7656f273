/*
 * Load-more callback for CommentListFragment; each trigger calls requestComments, which pages by
 * lastCursor.
 */
package cn.bratania.majiaxian.fragment.feed;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    private final CommentListFragment fragment;

    private LoadMoreListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    public static UltimateRecyclerView.OnLoadMoreListener of(CommentListFragment fragment) {
        return new LoadMoreListener(fragment);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // itemsCount and maxLastVisiblePosition are passed through, but requestComments does not
        // use them.
        fragment.requestComments(itemsCount, maxLastVisiblePosition);
    }
}
