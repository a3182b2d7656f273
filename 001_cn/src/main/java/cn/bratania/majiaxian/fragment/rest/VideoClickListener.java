/*
 * Forwards a tap on the video area into onPauseClick, which pauses the video and timer and shows
 * the overlay.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
  final TrainExerciseFragmentImpl fragment;

  VideoClickListener(TrainExerciseFragmentImpl fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onPauseClick(view);
  }
}
