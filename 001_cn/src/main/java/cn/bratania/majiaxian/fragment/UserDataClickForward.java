package cn.bratania.majiaxian.fragment;

import android.view.View;

/**
 * Forwards every click to the owner's onUserDataClick; the clicked view is ignored.
 */
class UserDataClickForward implements View.OnClickListener {
  final MeFragmentInjected owner;

  UserDataClickForward(MeFragmentInjected owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onUserDataClick();
  }
}
