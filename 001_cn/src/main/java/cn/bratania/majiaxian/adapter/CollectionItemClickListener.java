/*
 * Per-row click handler holding a collection holder and the data index captured at bind time; a
 * tap forwards the index to the holder's onItemClicked.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class CollectionItemClickListener implements View.OnClickListener {

    private final CollectionAdapter.CollectionViewHolder holder;
    private final int position;

    private CollectionItemClickListener(CollectionAdapter.CollectionViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        holder.onItemClicked(position, view); // callback to tell the listener
    }

    /**
     * Called from each bind, so every rebind installs a new instance.
     */
    public static View.OnClickListener create(CollectionAdapter.CollectionViewHolder holder, int position) {
        return new CollectionItemClickListener(holder, position);
    }
}
