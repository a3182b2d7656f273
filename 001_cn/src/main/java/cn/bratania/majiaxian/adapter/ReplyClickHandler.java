/*
 * Reply-button listener for a message row that keeps the index given at bind time and passes it,
 * with the clicked view, to the holder's onReplyClicked.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class ReplyClickHandler implements View.OnClickListener{

  private final MessageAdapter.MessageViewHolder holder;
  private final int position;

  private ReplyClickHandler(MessageAdapter.MessageViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  public static View.OnClickListener create(MessageAdapter.MessageViewHolder holder, int position) {
    return new ReplyClickHandler(holder, position);
  }

  @Override
  public void onClick(View view) {
    holder.onReplyClicked(position, view);
  }
}
