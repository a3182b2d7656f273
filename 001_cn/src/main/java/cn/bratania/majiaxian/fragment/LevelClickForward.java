/*
 * Forwards every click on the view it is set on to the owner's openLevel, keeping only that owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class LevelClickForward implements View.OnClickListener {
  final TabMeFragment owner;

  LevelClickForward(TabMeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.openLevel();
  }
}
