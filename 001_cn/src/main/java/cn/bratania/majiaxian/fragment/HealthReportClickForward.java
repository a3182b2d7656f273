/*
 * Forwards every click on the view it is set on to the owner's onHealthReportClick, keeping only
 * that owner.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

class HealthReportClickForward implements View.OnClickListener {
  final MeFragmentInjected owner;

  HealthReportClickForward(MeFragmentInjected owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onHealthReportClick();
  }
}
