/*
 * Click handler for a whole comment row, keeping the holder and the data index from bind; a tap
 * calls onItemClicked, which forwards the row view and index to the listener.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class CommentItemClickListener implements View.OnClickListener {

    private final CommentAdapter.CommentViewHolder holder;
    private final int position;

    private CommentItemClickListener(CommentAdapter.CommentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        holder.onItemClicked(position, view); // callback to tell the listener
    }

    public static View.OnClickListener create(CommentAdapter.CommentViewHolder holder, int position) {
        return new CommentItemClickListener(holder, position);
    }
}
