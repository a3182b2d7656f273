/*
 * Shows the list of collected feeds, loading pages keyed by the last collection id instead of a
 * page number. setUpViews wires the refresh and load-more callbacks, attaches a
 * CollectionPresenter and asks for the first page with id 0. The presenter answers through
 * showCollection or showError, and each answer appends to items and moves lastCollectionId to the
 * new tail. A click opens the item's feed, and a long press toggles its collected state through
 * the presenter.
 */
package cn.bratania.majiaxian.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.adapter.CollectionAdapter;
import cn.bratania.majiaxian.fragment.list.BaseRecyclerFragment;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.CollectionInfo;
import cn.bratania.majiaxian.ui.presenter.CollectionPresenter;
import cn.bratania.majiaxian.ui.view.CollectionView;

import com.echo.common.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

// 收藏列表
public class CollectionFragment extends BaseRecyclerFragment implements OnItemActionListener, CollectionView {

    /**
     * Shared with the adapter by reference, so new rows appear by appending here and then calling
     * notifyDataSetChanged.
     */
    private List<CollectionInfo.DataEntity> items = new ArrayList<>();
    private CollectionAdapter adapter;
    private CollectionPresenter presenter;
    /**
     * Cursor for the next request: 0 asks for the first page, and any other value is the
     * collection id of the last loaded item.
     */
    private long lastCollectionId = 0L;

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    @Override
    public void setUpViews() {
        recyclerView.enableDefaultSwipeRefresh(true);
        // Posted so that setRefreshing runs on a later pass of the UI thread, after setup returns.
        recyclerView.post(this::showRefreshing);
        recyclerView.setDefaultOnRefreshListener(AFragmentRefreshListener.create(this));
        recyclerView.setOnLoadMoreListener(AFragmentLoadMoreListener.create(this));
        adapter = new CollectionAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.fragment_collection_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_10));

        presenter = new CollectionPresenter();
        presenter.attachView(this);
        presenter.loadCollections(lastCollectionId);
    }

    final void showRefreshing() {
        recyclerView.setRefreshing(true);
    }

    final void resetPaging() {
        lastCollectionId = 0L;
        presenter.loadCollections(lastCollectionId);
    }

    /**
     * The page and pageSize arguments are not used; the next page is chosen only by
     * lastCollectionId.
     */
    void reloadPage(int page, int pageSize) {
        presenter.loadCollections(lastCollectionId);
    }

    @Override
    public void onDestroyView() {
        // release view when fragment destroyed
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void showCollection(CollectionInfo info) {
        List<CollectionInfo.DataEntity> data = info.getData();
        // A null list is ignored, which leaves the refresh indicator and the paging state as they
        // were.
        if (data != null) {
            recyclerView.post(HideRefreshingAfterLoadRunnable.create(this));
            recyclerView.enableDefaultSwipeRefresh(false);

            // A page of fewer than 20 rows is taken as the last one. For example, 12 rows disable
            // load-more, so no further request follows.
            if (data.size() < 20) {
                recyclerView.disableLoadmore();
            }

            items.addAll(data);
            // Guards the read of the tail item; with an empty page and no earlier rows, the cursor
            // keeps its old value.
            if (items.size() > 0) {
                lastCollectionId = items.get(items.size() - 1).getCollection_id();
            }
            adapter.notifyDataSetChanged();
        }
    }

    final void hideRefreshingAfterLoad() {
        recyclerView.setRefreshing(false);
    }

    final void hideRefreshing() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void showError(String s) {
        // The empty view is shown only when no items have been loaded.
        recyclerView.post(HideRefreshingRunnable.create(this));
        if (items.size() == 0) {
            recyclerView.showEmptyView();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        CollectionInfo.DataEntity entity = items.get(position);
        int feed_id = entity.getFeed_id();
        FeedDetailActivity_.intentBuilder(this).feedId(feed_id).start();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        CollectionInfo.DataEntity entity = items.get(position);
        // isCanceled being true means the item was uncollected in this session. Each long press
        // flips the flag and swaps the star icon, and the pressed view must be an ImageButton for
        // the cast to succeed.
        if (!entity.isCanceled()) {
            ((ImageButton) view).setImageResource(R.drawable.star_icon);
            presenter.uncollectItem(entity.getFeed_id());
            entity.setCanceled(true);
        } else {
            ((ImageButton) view).setImageResource(R.drawable.stared);
            presenter.collectItem(entity.getFeed_id());
            entity.setCanceled(false);
        }
    }

}
