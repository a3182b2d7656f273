/*
 * Shows one user's feed, with the user id taken from the "uid" fragment argument. Pull-to-refresh
 * is turned off and the request path embeds the uid and the lastAt cursor. No cache key is given,
 * and each fetched batch is merged into feedList much as in the follow feed.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.FeedInfo;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class PersonalFeedFragment extends FeedListFragment {

    /**
     * Stays null when there are no arguments or no "uid" entry.
     */
    String uid;

    public PersonalFeedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getString("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView.enableDefaultSwipeRefresh(false);
        return view;
    }

    @Override
    void onPrepareList() {

    }

    @Override
    String getRequestPath() {
        // A null or empty uid yields a null path rather than a URL with an empty uid.
        return TextUtils.isEmpty(uid) ? null : String.format("feed/foodv2?uid=%s&lastAt=%d", uid, lastAt);
    }

    @Override
    String getCacheKey() {
        return null;
    }

    @Override
    void onListReady() {

    }

    @Override
    public void showFeeds(List<FeedInfo.FeedEntity> feedEntities) {
        recyclerView.setRefreshing(false);
        if (lastAt == 9999999999L) {
            feedList.clear();
        }
        feedList.addAll(feedEntities);
        if (!feedList.isEmpty()) {
            lastAt = feedList.get(feedList.size() - 1).getUpdatedAt();
        }
        adapter.notifyDataSetChanged();
        // This checks the batch, not the list, so an empty batch (0 < 20) also turns load-more
        // off.
        if (feedEntities.size() < 20) {
            recyclerView.disableLoadmore();
        } else {
            recyclerView.enableLoadmore();
            ((UltimateViewAdapter)recyclerView.getAdapter()).setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.custom_bottom_progressbar, null));
        }
    }
}
