/*
 * Click handler for a star row, keeping the holder and the data index from bind; a tap calls
 * onItemClicked, which passes the row view and index to the listener.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class StarItemClickListener implements View.OnClickListener {

    private final StarAdapter.StarViewHolder holder;
    private final int position;

    private StarItemClickListener(StarAdapter.StarViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        holder.onItemClicked(position, view); // callback to tell the listener
    }

    public static View.OnClickListener create(StarAdapter.StarViewHolder holder, int position) {
        return new StarItemClickListener(holder, position);
    }

}
