/*
 * Forwards every click on the view it is set on to the owner's openWallet, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class PointsClickForward implements View.OnClickListener {
  final TabMeFragment owner;

  PointsClickForward(TabMeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.openWallet();
  }
}
