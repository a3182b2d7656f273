/*
 * Lists the users attached to one tweet id, paging by a creation-time cursor. setUpViews builds
 * the list, adapter and StarPresenter and asks for the first page. Later pages come through
 * LoadMoreForwarder into requestPage, and the presenter answers through showStar, which appends
 * the batch and advances cursor. addSelfEntry and removeSelfEntry add or drop the current user
 * locally, using the uid, name and avatar kept in PreferenceUtil.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.adapter.StarAdapter;
import cn.bratania.majiaxian.fragment.list.BaseRecyclerFragment;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.StarInfo;
import cn.bratania.majiaxian.ui.presenter.StarPresenter;
import cn.bratania.majiaxian.ui.view.StarView;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarFeedFragment extends BaseRecyclerFragment implements OnItemActionListener ,StarView {

    /**
     * A cursor equal to this value makes showStar replace the list instead of appending to it.
     */
    private static final long FIRST_PAGE_CURSOR = 9999999999L;

    private List<StarInfo.DataEntity> entities;

    /**
     * Sent with every request and moved to the last entry's createdAt after each successful batch.
     */
    private long cursor;

    private UltimateViewAdapter adapter;

    private int tweetId;

    private StarPresenter presenter;

    public static StarFeedFragment newInstance(int id) {
        StarFeedFragment f = new StarFeedFragment();
        Bundle b = new Bundle();
        b.putInt("tweetId", id);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments built by newInstance; with no arguments, getArguments() returns
        // null and this line throws.
        tweetId = getArguments().getInt("tweetId");
    }

    @Override
    public void setUpViews() {
        recyclerView.enableDefaultSwipeRefresh(false);
        recyclerView.enableLoadmore();
        recyclerView.setEmptyView(R.layout.fragment_feed_star_empty);
        entities = new ArrayList<>();
        adapter = new StarAdapter(getActivity(), entities, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(LoadMoreForwarder.of(this));

        presenter = new StarPresenter();
        presenter.attachView(this);
        // Runs only after the adapter and list exist, because showStar writes into entities and
        // notifies adapter.
        presenter.loadStarInfo(tweetId, cursor);
    }

    void requestPage(int itemsCount, int maxLastPosition) {
        presenter.loadStarInfo(tweetId, cursor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void showStar(long curlong, StarInfo star) {
        if (star != null && star.getCode() == 0) {
            if (curlong == FIRST_PAGE_CURSOR) {
                entities.clear();
            }
            entities.addAll(star.getData());
            if (entities.isEmpty() == false) {
                cursor = entities.get(entities.size()-1).getCreatedAt();
                // A batch under 20 entries, e.g. 12, turns load-more off; a full batch of 20
                // leaves it as it is.
                if (star.getData().size() < 20) {
                    recyclerView.disableLoadmore();
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null response or a non-zero code shows the empty view and leaves the list
            // untouched.
            recyclerView.showEmptyView();
        }
    }

    @Override
    public void showError(String msg) {

    }

    public void addSelfEntry() {
        StarInfo.DataEntity entry = new StarInfo.DataEntity();
        // Seconds since the epoch, narrowed to int for setCreatedAt.
        entry.setCreatedAt((int) (System.currentTimeMillis() / 1000));
        // The stored uid must be a decimal integer; otherwise parseInt throws
        // NumberFormatException.
        entry.setUid(Integer.parseInt(PreferenceUtil.getString(getActivity(), "uid")));
        entry.setHeadUrl(PreferenceUtil.getString(getActivity(), "headImg"));
        entry.setName(PreferenceUtil.getString(getActivity(), "name"));
        entities.add(0, entry);
        adapter.notifyDataSetChanged();
        recyclerView.scrollVerticallyToPosition(0);
    }

    public void removeSelfEntry() {
        if (!entities.isEmpty()) {
            int uid = Integer.parseInt(PreferenceUtil.getString(getActivity(), "uid"));
            // Removes only the first entry whose uid matches, then stops.
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getUid() == uid) {
                    entities.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        StarInfo.DataEntity entity = entities.get(position);
        // The numeric uid is passed on as a string.
        UserFeedActivity_.intentBuilder(this).uid(entity.getUid()+"").start();
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
