/*
 * Forwards a tap into the fragment's onStopClick, which opens the stop dialog and pauses the
 * timer.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
  final TrainExerciseFragmentImpl fragment;

  ExitClickListener(TrainExerciseFragmentImpl fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onStopClick();
  }
}
