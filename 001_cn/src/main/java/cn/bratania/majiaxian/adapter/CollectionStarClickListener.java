/*
 * Click handler for a row's star button, holding the collection holder and the data index captured
 * at bind time; a tap calls the holder's onStarClicked.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class CollectionStarClickListener implements View.OnClickListener {

    private final CollectionAdapter.CollectionViewHolder holder;
    private final int position;

    private CollectionStarClickListener(CollectionAdapter.CollectionViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        holder.onStarClicked(position, view); // callback to tell the listener
    }

    /**
     * Called from bind each time a row is bound, replacing the previous handler.
     */
    public static View.OnClickListener create(CollectionAdapter.CollectionViewHolder holder, int position) {
        return new CollectionStarClickListener(holder, position);
    }
}
