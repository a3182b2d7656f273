/*
 * Forwards every click on the view it is set on to the owner's openUserData, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class UserDataClickForward implements View.OnClickListener {
  final TabMeFragment owner;

  UserDataClickForward(TabMeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.openUserData();
  }
}
