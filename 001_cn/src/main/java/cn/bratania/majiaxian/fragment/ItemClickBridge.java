/*
 * Adapts ChoiceAdapter item clicks to FeedListFragment.openFeedDetail, passing the adapter, the
 * clicked view and the position on unchanged.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

import cn.bratania.majiaxian.adapter.ChoiceAdapter;

final class ItemClickBridge implements ChoiceAdapter.ChoiceItemListener {
    private final FeedListFragment fragment;
    private final ChoiceAdapter adapter;

    private ItemClickBridge(FeedListFragment fragment, ChoiceAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static ChoiceAdapter.ChoiceItemListener of(FeedListFragment fragment, ChoiceAdapter adapter) {
        return new ItemClickBridge(fragment, adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.openFeedDetail(adapter, view, position);
    }
}
