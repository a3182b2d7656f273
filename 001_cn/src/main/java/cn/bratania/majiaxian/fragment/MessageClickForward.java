/*
 * Forwards every click on the view it is set on to the owner's onMessageClick, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class MessageClickForward implements View.OnClickListener {
  final MeFragmentInjected owner;

  MessageClickForward(MeFragmentInjected owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onMessageClick();
  }
}
