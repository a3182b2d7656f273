/*
 * Forwards every click on the view it is set on to the owner's onStarsClick, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class StarsClickForward implements View.OnClickListener {
  final MeFragmentInjected owner;

  StarsClickForward(MeFragmentInjected owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onStarsClick();
  }
}
