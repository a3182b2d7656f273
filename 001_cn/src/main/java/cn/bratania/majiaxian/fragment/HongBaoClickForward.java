/*
 * Forwards every click on the view it is set on to the owner's onHongBaoClick, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class HongBaoClickForward implements View.OnClickListener {
  final MeFragmentInjected owner;

  HongBaoClickForward(MeFragmentInjected owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onHongBaoClick();
  }
}
