/*
 * Forwards every click on the view it is set on to the owner's onMoneyMallClick, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class MoneyMallClickForward implements View.OnClickListener {
  final MeFragmentInjected owner;

  MoneyMallClickForward(MeFragmentInjected owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onMoneyMallClick();
  }
}
