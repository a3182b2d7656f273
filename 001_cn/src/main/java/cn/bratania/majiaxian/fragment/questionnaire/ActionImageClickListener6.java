/*
 * Delegates a click on the last action image to the fragment's onActionImageClick, exactly like
 * the other five relays.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.view.View;

class ActionImageClickListener6 implements android.view.View.OnClickListener {
  final ActionSelectFragmentImpl fragment;
  
  ActionImageClickListener6(ActionSelectFragmentImpl fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View view) {
    this.fragment.onActionImageClick(view);
  }
}
