/*
 * Click listener tied to one feed adapter and one view holder; each click calls the adapter's
 * onLikeClicked with that holder and the clicked view.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.view.View;

import cn.bratania.majiaxian.viewholder.BaseViewHolder;

final class FeedLikeClickListener implements View.OnClickListener {
    private final FeedListFragment.FeedAdapter adapter;
    private final BaseViewHolder holder;

    private FeedLikeClickListener(FeedListFragment.FeedAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener of(FeedListFragment.FeedAdapter adapter,
            BaseViewHolder holder) {
        return new FeedLikeClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        // The holder is fixed at creation, so the adapter receives the row this listener was built
        // for.
        adapter.onLikeClicked(holder, view);
    }
}
