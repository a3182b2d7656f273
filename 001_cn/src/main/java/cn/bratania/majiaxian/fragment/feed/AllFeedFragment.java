/*
 * Shows the unfiltered feed, paged by the lastAt cursor. On a first load showFeeds replaces the
 * list; later pages are appended. After each page, lastAt moves to the last entry's updatedAt.
 */
package cn.bratania.majiaxian.fragment.feed;

import cn.bratania.majiaxian.model.FeedInfo;

import java.util.List;

public class AllFeedFragment extends FeedListFragment {
    @Override
    void onPrepareList() {

    }

    @Override
    String getRequestPath() {
        return String.format("feed/v2?lastAt=%d", lastAt);
    }

    @Override
    String getCacheKey() {
        return "allFeed";
    }

    @Override
    void onListReady() {

    }

    @Override
    public void showFeeds(List<FeedInfo.FeedEntity> feeds) {
        recyclerView.setRefreshing(false);

        if (lastAt == INITIAL_LAST_AT)
            feedList.clear();

        feedList.addAll(feeds);
        if (!feedList.isEmpty())
            lastAt = feedList.get(feedList.size() - 1).getUpdatedAt();

        adapter.notifyDataSetChanged();


        int count = feeds.size();
        // A page of under 20 entries is taken as the final one, so load-more is turned off.
        // Otherwise it is turned back on.
        if (count < 20) {
            recyclerView.disableLoadmore();
        } else {
            recyclerView.enableLoadmore();
        }
    }
}
