/*
 * Forwards every click on the view it is set on to the owner's openCollection, keeping only that
 * owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class CollectionClickForward implements View.OnClickListener {
  final TabMeFragment owner;

  CollectionClickForward(TabMeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.openCollection();
  }
}
