/*
 * Click listener for a message row: it holds the list index fixed when the row was bound and
 * passes it, with the clicked view, to the holder's onCommentClicked.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class CommentClickHandler implements View.OnClickListener{

  private final MessageAdapter.MessageViewHolder holder;
  private final int position;

  private CommentClickHandler(MessageAdapter.MessageViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  public static View.OnClickListener create(MessageAdapter.MessageViewHolder holder, int position) {
    return new CommentClickHandler(holder, position);
  }

  @Override
  public void onClick(View view) {
    holder.onCommentClicked(position, view);
  }
}
