/*
 * Lists the users who starred one tweet, paged by each star's created_at value through a
 * StarPresenter. initRecyclerView builds the list and makes the first request. onStarsLoaded
 * merges responses, and load-more asks again from lastCursor. addSelfStar and removeSelfStar
 * change the list locally for the current user, using the uid, name and head image kept in
 * preferences.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.adapter.StarAdapter;
import cn.bratania.majiaxian.activity.tweet.UserFeedActivity_;
import cn.bratania.majiaxian.fragment.base.RecyclerViewFragment;
import cn.bratania.majiaxian.listener.FeedItemListener;
import cn.bratania.majiaxian.model.StarInfo;
import cn.bratania.majiaxian.ui.view.StarView;
import cn.bratania.majiaxian.ui.presenter.StarPresenter;
import cn.bratania.majiaxian.utils.PrefUtils;
import cn.bratania.view.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedStarFragment extends RecyclerViewFragment
    implements FeedItemListener, StarView {

    private static final long FIRST_PAGE_CURSOR = 9999999999L;

    public static FeedStarFragment newInstance(int tweetId) {
        FeedStarFragment fragment = new FeedStarFragment();
        Bundle args = new Bundle();
        args.putInt("tweetId", tweetId);
        fragment.setArguments(args);
        return fragment;
    }

    private int tweetId;

    private List<StarInfo.DataEntity> stars;

    private UltimateViewAdapter adapter;

    private StarPresenter presenter;

    /**
     * Starts at the field default 0, so the first request passes 0; it then becomes the created_at
     * of the last loaded star.
     */
    private long lastCursor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tweetId = getArguments().getInt("tweetId");
    }

    @Override
    public void initRecyclerView() {
        recyclerView.a(false);
        // f() is called once here; onStarsLoaded only ever calls g().
        recyclerView.f();
        recyclerView.setEmptyView(R.layout.fragment_feed_star_empty);

        stars = new ArrayList<>();
        adapter = new StarAdapter(getActivity(), stars, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this::loadNextPage);
        presenter = new StarPresenter();
        presenter.attachView(this);
        presenter.loadStars(tweetId, lastCursor);
    }

    private void loadNextPage(int lastPosition, int currentPage) {
        presenter.loadStars(tweetId, lastCursor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onStarsLoaded(long cursor, StarInfo response) {
        // A null response or a non-zero code calls b() and keeps the loaded stars.
        if (response == null || response.getCode() != 0) {
            recyclerView.b();
        } else {
            if (cursor == FIRST_PAGE_CURSOR) {
                stars.clear();
            }
            stars.addAll(response.getData());
            if (!stars.isEmpty()) {
                lastCursor = stars.get(stars.size() - 1).getCreatedAt();
                // A page of fewer than 20 stars calls g(); full pages leave the list state
                // unchanged.
                if (response.getData().size() < 20) {
                    recyclerView.g();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void addSelfStar() {
        StarInfo.DataEntity star = new StarInfo.DataEntity();
        // Seconds since the epoch, cast to int like the other created_at values.
        star.setCreatedAt((int) (System.currentTimeMillis() / 1000));
        star.setUid(Integer.parseInt(PrefUtils.getString(getActivity(), "uid")));
        star.setHeadUrl(PrefUtils.getString(getActivity(), "headImg"));
        star.setName(PrefUtils.getString(getActivity(), "name"));
        stars.add(0, star);
        adapter.notifyDataSetChanged();
        // b(0) is called with the index where the new star was inserted.
        recyclerView.b(0);
    }

    public void removeSelfStar() {
        // An empty list returns before the uid is parsed; otherwise a non-numeric stored uid
        // throws NumberFormatException.
        if (!stars.isEmpty()) {
            int selfUid = Integer.parseInt(PrefUtils.getString(getActivity(), "uid"));
            for (int i = 0; i < stars.size(); i++) {
                // Only the first star matching the current uid is removed; the loop returns right
                // after it.
                if (stars.get(i).getUid() == selfUid) {
                    stars.remove(i);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onPosted(String error) {

    }

    @Override
    public void onItemClick(View view, int position) {
        StarInfo.DataEntity entity = stars.get(position);
        UserFeedActivity_
            .intent(this)
            .uid("" + entity.getUid())
            .start();
    }

    @Override
    public void onAvatarClick(View view, int position) {

    }
}
