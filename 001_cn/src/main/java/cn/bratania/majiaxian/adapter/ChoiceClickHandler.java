/*
 * Click listener for a choice row that passes each click to the holder's onItemClicked, giving the
 * row view captured at creation first and the clicked view second.
 */
package cn.bratania.majiaxian.adapter;

import android.view.View;

final class ChoiceClickHandler implements View.OnClickListener{

  private final ChoiceAdapter.ChoiceViewHolder holder;
  private final View itemView;

  private ChoiceClickHandler(ChoiceAdapter.ChoiceViewHolder holder, View itemView) {
    this.holder = holder;
    this.itemView = itemView;
  }

  public static View.OnClickListener create(ChoiceAdapter.ChoiceViewHolder holder, View itemView) {
    return new ChoiceClickHandler(holder, itemView);
  }

  @Override
  public void onClick(View view) {
    holder.onItemClicked(itemView, view);
  }
}
