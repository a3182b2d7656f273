/*
 * Forwards every click on the view it is set on to the owner's onActionsClick, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class ActionsClickForward implements View.OnClickListener {
  final MeFragmentInjected owner;

  ActionsClickForward(MeFragmentInjected owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onActionsClick();
  }
}
