/*
 * Forwards a tap on the play button into onResumeClick, the same resume path the pause overlay
 * takes, passing the tapped view along.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
  final TrainExerciseFragmentImpl fragment;

  PlayButtonClickListener(TrainExerciseFragmentImpl fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onResumeClick(view);
  }
}
