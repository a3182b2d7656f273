/*
 * Shows feed selections in a two-column grid with pull-to-refresh and paging, handing each load to
 * a SelectionPresenter and receiving results through onDataLoaded. The Long.MAX_VALUE cursor
 * stands for the first page: it is sent on start and on refresh, and a result for it replaces the
 * adapter's data, while load-more sends the adapter's last cursor and appends. Tapping an item
 * opens its feed detail screen.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.tweet.FeedDetailActivity_;
import cn.bratania.majiaxian.adapter.SelectionAdapter;
import cn.bratania.majiaxian.model.OpFeedChoiceInfo;
import cn.bratania.majiaxian.ui.presenter.SelectionPresenter;
import cn.bratania.majiaxian.ui.view.SelectionView;
import cn.bratania.view.ultimaterecyclerview.UltimateRecyclerView;

import com.echo.common.view.SpacingItemDecoration;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.friend_fragment)
public class SelectionTweetFragment extends Fragment implements SelectionView {
    @ViewById(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    private SelectionAdapter adapter;
    private SelectionPresenter presenter;
    @FragmentArg
    boolean showAll = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews and the refresh and load-more handlers call this presenter, so it must exist
        // before they run; onDestroyView detaches it.
        presenter = new SelectionPresenter();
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

        adapter = new SelectionAdapter(getActivity(), null);
        setItemClickListener(adapter);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.enableDefaultSwipeRefresh(true);
        // Posted rather than set directly so the refresh indicator turns on from the view's
        // message queue, after initViews returns.
        postRefreshing(true);
        recyclerView.setDefaultOnRefreshListener(() -> loadData());

        final SpacingItemDecoration dividerItemDecoration = new SpacingItemDecoration(getActivity(),
                R.dimen.app_primary_left_right_offset);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.enableLoadmore();

        recyclerView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> loadMore(itemsCount, maxLastVisiblePosition));

        // the Long.MAX_VALUE cursor requests the first page
        presenter.loadSelections(showAll, "9223372036854775807");
    }

    private void loadData() {
        presenter.loadSelections(showAll, "9223372036854775807");
    }

    private void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The next page is chosen only by the adapter's last cursor, not by the item count or
        // scroll position.
        presenter.loadSelections(showAll, adapter.getLastCursor());
    }

    private void setItemClickListener(SelectionAdapter adapter) {
        adapter.setOnItemClickListener((view, position) -> onItemClick(adapter, view, position));
    }

    void onItemClick(SelectionAdapter adapter, View view, int position) {
        OpFeedChoiceInfo.ChoiceEntity choiceEntity = adapter.getItem(position);
        // The feed id arrives as a string and is parsed to a long for the detail screen's feedId
        // extra.
        FeedDetailActivity_.intent(getActivity()).feedId(Long.parseLong(choiceEntity.getFeed_id())).start();
    }

    @Override
    public void onDataLoaded(String cursor, OpFeedChoiceInfo opFeedChoiceInfo) {
        // Only a result for the first-page cursor replaces the list; any other cursor appends, so
        // a refresh clears earlier pages.
        if ("9223372036854775807".equals(cursor)) {
            adapter.setData(opFeedChoiceInfo.getData());
        } else {
            adapter.addData(opFeedChoiceInfo.getData());
        }

        if (opFeedChoiceInfo.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
        // A page shorter than 20 items is taken as the last one: 12 items turns load-more off,
        // while exactly 20 leaves it on.
        if (opFeedChoiceInfo.getData().size() < 20) {
            recyclerView.disableLoadmore();
        }
    }

    void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void postRefreshing(final boolean refreshing) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(refreshing);
            }
        });
    }
}
