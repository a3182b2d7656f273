/*
 * Row click listener for a fan entry: it keeps the list index given at bind time and passes it,
 * with the clicked view, to the holder's onItemClicked.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class FanClickHandler implements View.OnClickListener{

  private final FansAdapter.FanViewHolder holder;
  private final int position;

  private FanClickHandler(FansAdapter.FanViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  public static View.OnClickListener create(FansAdapter.FanViewHolder holder, int position) {
    return new FanClickHandler(holder, position);
  }

  @Override
  public void onClick(View view) {
    holder.onItemClicked(position, view);
  }
}
