/*
 * Click handler for a comment avatar, keeping the holder and the data index from bind; a tap calls
 * onAvatarClicked, which reports it to the listener as a long click.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class CommentAvatarClickListener implements View.OnClickListener {

    private final CommentAdapter.CommentViewHolder holder;
    private final int position;

    private CommentAvatarClickListener(CommentAdapter.CommentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        holder.onAvatarClicked(position, view); // callback to tell the listener
    }

    public static View.OnClickListener create(CommentAdapter.CommentViewHolder holder, int position) {
        return new CommentAvatarClickListener(holder, position);
    }
}
