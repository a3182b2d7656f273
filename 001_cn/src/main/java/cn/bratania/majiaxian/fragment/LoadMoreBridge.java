/*
 * Forwards the list's load-more callback to FeedListFragment.loadNextPage, passing the item count
 * and the last visible position on unchanged.
 */
package cn.bratania.majiaxian.fragment;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreBridge implements UltimateRecyclerView.OnLoadMoreListener {
    private final FeedListFragment fragment;

    private LoadMoreBridge(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static UltimateRecyclerView.OnLoadMoreListener of(FeedListFragment fragment) {
        return new LoadMoreBridge(fragment);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        fragment.loadNextPage(itemsCount, maxLastVisiblePosition);
    }
}
