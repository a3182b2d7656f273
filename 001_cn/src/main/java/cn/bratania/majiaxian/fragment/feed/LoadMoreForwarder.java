/*
 * Adapts the recycler view's load-more callback to StarFeedFragment, so reaching the end of the
 * list asks the fragment for its next page.
 */
package cn.bratania.majiaxian.fragment.feed;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreForwarder implements UltimateRecyclerView.OnLoadMoreListener {

    private final StarFeedFragment fragment;

    private LoadMoreForwarder(StarFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static UltimateRecyclerView.OnLoadMoreListener of(StarFeedFragment fragment) {
        return new LoadMoreForwarder(fragment);
    }

    private static UltimateRecyclerView.OnLoadMoreListener create(StarFeedFragment fragment) {
        return new LoadMoreForwarder(fragment);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastPosition) {
        // Both counts are passed through, but requestPage pages by its own cursor and does not
        // read them.
        fragment.requestPage(itemsCount, maxLastPosition);
    }
}
