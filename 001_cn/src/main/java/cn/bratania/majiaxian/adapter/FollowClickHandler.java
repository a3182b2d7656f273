/*
 * Follow-button listener for a fan entry that keeps the index given at bind time and passes it,
 * with the clicked view, to the holder's onFollowClicked.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class FollowClickHandler implements View.OnClickListener{

  private final FansAdapter.FanViewHolder holder;
  private final int position;

  private FollowClickHandler(FansAdapter.FanViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  public static View.OnClickListener create(FansAdapter.FanViewHolder holder, int position) {
    return new FollowClickHandler(holder, position);
  }

  @Override
  public void onClick(View view) {
    holder.onFollowClicked(position, view);
  }
}
