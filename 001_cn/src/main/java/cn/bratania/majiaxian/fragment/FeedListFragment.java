/*
 * Shows a two-column grid of feed choices that loads page by page through OpFeedPresenter and
 * displays the results in showChoice. The presenter is created and attached in onViewCreated and
 * detached in onDestroyView, and initViews, the pull-to-refresh listener and the load-more
 * listener all call it. A first load or a refresh passes String.valueOf(Long.MAX_VALUE) as the
 * since cursor, while paging passes the adapter's last timestamp. showChoice compares since with
 * that same string to decide whether to replace or append. Tapping an item opens the detail screen
 * for its feed id.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.adapter.ChoiceAdapter;
import cn.bratania.majiaxian.model.OpFeedChoiceInfo;
import cn.bratania.majiaxian.ui.presenter.OpFeedPresenter;
import cn.bratania.majiaxian.ui.view.OpFeedChoiceView;

import com.echo.common.view.SpacingItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * This fragment mainly load the Feed.
 */
@EFragment(R.layout.friend_fragment)
public class FeedListFragment extends Fragment implements OpFeedChoiceView {
    @ViewById(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    /**
     * 数据适配器
     */
    private ChoiceAdapter adapter;
    /**
     * Set in onViewCreated; initViews, refreshFeed and loadNextPage all dereference it.
     */
    private OpFeedPresenter presenter;
    /**
     * Passed unchanged to every loadOpFeedChoice call; it stays false unless the fragment argument
     * sets it.
     */
    @FragmentArg
    boolean showLoading = false;

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        presenter = new OpFeedPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @AfterViews
    void initViews() {
        recyclerView.setHasFixedSize(true);
        adapter = new ChoiceAdapter(getActivity(), null);
        // setup the adapter click listener.
        bindItemClickListener(adapter);

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.enableDefaultSwipeRefresh(true);
        // Shows the refresh indicator for the first load below, posted to the view's queue rather
        // than set immediately.
        postRefreshing(true);
        recyclerView.setDefaultOnRefreshListener(FeedRefreshListener.create(this));

        // item divider
        SpacingItemDecoration divider = new SpacingItemDecoration(getActivity(), R.dimen.app_primary_left_right_offset);
        recyclerView.addItemDecoration(divider);
        recyclerView.setOnLoadMoreListener(LoadMoreBridge.of(this));

        // The first load uses the same maximum-long cursor as refreshFeed, so showChoice replaces
        // the adapter contents.
        presenter.loadOpFeedChoice(showLoading, String.valueOf(Long.MAX_VALUE));
    }

    /**
     * 下拉刷新
     * 传入long型的最大值
     */
    void refreshFeed() {
        presenter.loadOpFeedChoice(showLoading, String.valueOf(Long.MAX_VALUE));
    }

    /**
     * 上拉加载
     */
    void loadNextPage(int totalItemsCount, int maxLastVisiblePosition) {
        // Both counts from the listener are ignored; the cursor is the adapter's last timestamp,
        // so showChoice sees a different since value and appends.
        presenter.loadOpFeedChoice(showLoading, adapter.getLastUpdatedAt());
    }

    /**
     * 设置Item点击事件
     *
     * @param choiceAdapter 适配器
     */
    private void bindItemClickListener(ChoiceAdapter choiceAdapter) {
        choiceAdapter.setItemClickListener(ItemClickBridge.of(this, choiceAdapter));
    }

    /**
     * 打开详情页
     *
     * @param adapter 适配器
     * @param clickView 点击的View
     * @param position 位置
     */
    final void openFeedDetail(ChoiceAdapter adapter, View clickView, int position) {
        OpFeedChoiceInfo.ChoiceEntity choiceEntity = adapter.getChoice(position);

        // Long.parseLong throws NumberFormatException if the feed id is not a decimal number.
        FeedDetailActivity_.intentBuilder(getActivity()).feedId(
                Long.parseLong(choiceEntity.getFeed_id())).start();
    }

    /**
     * 显示数据
     *
     * @param since 上一次的时间戳
     * @param info 获取结果
     */
    @Override
    public void showChoice(String since, OpFeedChoiceInfo info) {
        if (String.valueOf(Long.MAX_VALUE).equals(since)) {
            adapter.replaceChoices(info.getData());
        } else {
            adapter.appendChoices(info.getData());
        }
        int size = info.getData().size();
        if (size > 0) {
            adapter.notifyDataSetChanged();
        }
        // 如果少于了20条,那么就禁用加载更多
        if (size < 20) {
            recyclerView.disableLoadmore();
        } else {
            recyclerView.enableLoadmore();
        }
    }

    /**
     * 显示或隐藏下拉刷新出来的提示
     *
     * @param show 是否显示
     */
    final void showRefresh(boolean show) {
        recyclerView.setRefreshing(show);
    }

    /**
     * Public way to toggle the refresh indicator; unlike showRefresh, it defers the change by
     * posting to the recycler view.
     */
    public void postRefreshing(boolean show) {
        recyclerView.post(RefreshRunnable.create(this, show));
    }
}
