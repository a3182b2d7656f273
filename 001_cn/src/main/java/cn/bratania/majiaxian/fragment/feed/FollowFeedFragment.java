/*
 * Shows the follow feed on top of the shared feed-list base. It supplies the paged request path
 * and an empty-state layout, and merges each fetched batch into feedList. Each batch moves the
 * lastAt cursor to the last item's update time and turns load-more on or off by batch size.
 */
package cn.bratania.majiaxian.fragment.feed;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.FeedInfo;

import java.util.List;

public class FollowFeedFragment extends FeedListFragment {

    @Override
    void onPrepareList() {

    }

    @Override
    public void onViewReady() {
        recyclerView.setEmptyView(R.layout.fragment_follow_empty);
    }

    @Override
    String getRequestPath() {
        return String.format("feed/feedfollow?lastAt=%d", lastAt);
    }

    @Override
    String getCacheKey() {
        return "allFeed";
    }

    @Override
    void onListReady() {

    }

    @Override
    public void showFeeds(List<FeedInfo.FeedEntity> feedEntities) {
        recyclerView.setRefreshing(false);
        // While lastAt still holds 9999999999L, the batch replaces the list instead of extending
        // it.
        if (lastAt == 9999999999L) {
            feedList.clear();
        }
        if (feedEntities != null && feedEntities.size() > 0) {
            feedList.addAll(feedEntities);
            lastAt = feedList.get(feedList.size() - 1).getUpdatedAt();
            if (feedEntities.size() < 20) {
                recyclerView.disableLoadmore();
            } else {
                recyclerView.enableLoadmore();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
