/*
 * Forwards a tap on the pause overlay into onResumeClick, passing the tapped view, so the overlay
 * hides and timing resumes.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.view.View;

class PauseViewClickListener implements View.OnClickListener {
  final TrainExerciseFragmentImpl fragment;

  PauseViewClickListener(TrainExerciseFragmentImpl fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onResumeClick(view);
  }
}
