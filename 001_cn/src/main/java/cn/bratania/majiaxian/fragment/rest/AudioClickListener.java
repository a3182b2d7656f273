/*
 * Forwards any tap on the view it is attached to into the fragment's onAudioClick, ignoring the
 * tapped view.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.view.View;

class AudioClickListener implements View.OnClickListener {
  final TrainExerciseFragmentImpl fragment;

  AudioClickListener(TrainExerciseFragmentImpl fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onAudioClick();
  }
}
