/*
 * Forwards a tap into the fragment's onIntroClick, which opens the preview screen at the current
 * action index.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.view.View;

class IntroClickListener implements View.OnClickListener {
  final TrainExerciseFragmentImpl fragment;

  IntroClickListener(TrainExerciseFragmentImpl fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onIntroClick();
  }
}
