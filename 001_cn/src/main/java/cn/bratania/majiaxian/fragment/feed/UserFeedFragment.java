/*
 * Shows one user's feed, taking the uid from the fragment arguments. getRequestPath builds the
 * paged URL from that uid and the shared lastAt cursor. onFeedsLoaded replaces the list on the
 * first page and appends on later ones, moving lastAt to the last entry's updatedAt.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.view.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class UserFeedFragment extends BaseFeedFragment {

    String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The recycler view is only set up inside the parent's onCreateView, so a(true) must run
        // after that call.
        recyclerView.a(true);

        return view;
    }

    @Override
    void initViews() {

    }

    @Override
    String getRequestPath() {
        // With no uid no path is produced. Example: uid "42" with lastAt 1500 gives
        // "feed/foodv2?uid=42&lastAt=1500".
        return TextUtils.isEmpty(uid) ? null :
            String.format("feed/foodv2?uid=%s&lastAt=%d", uid, lastAt);
    }

    @Override
    String getFeedType() {
        return null;
    }

    @Override
    void onViewsReady() {

    }

    final void startRefreshing() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void onFeedsLoaded(List<FeedInfo.FeedEntity> feedItems) {
        // Posting defers setRefreshing(false) until the view's message queue runs it.
        recyclerView.post(this::startRefreshing);
        // 9999999999L marks the first page, so only that response clears the earlier entries.
        if (lastAt == 9999999999L) {
            feedEntities.clear();
        }
        feedEntities.addAll(feedItems);
        // An empty result on the first page leaves lastAt unchanged.
        if (!feedEntities.isEmpty()) {
            lastAt = feedEntities.get(feedEntities.size() - 1).getUpdatedAt();
        }
        adapter.notifyDataSetChanged();

        // Fewer than 20 items calls g(). A full page calls f() and gives the adapter's c() a
        // freshly inflated custom_bottom_progressbar view.
        if (feedItems.size() < 20) {
            recyclerView.g();
        } else {
            recyclerView.f();
            ((UltimateViewAdapter)recyclerView.getAdapter())
                .c(
                    LayoutInflater
                        .from(getActivity())
                        .inflate(R.layout.custom_bottom_progressbar, null)
                );
        }
    }

}
