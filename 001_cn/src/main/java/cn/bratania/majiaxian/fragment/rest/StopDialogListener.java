/*
 * Adapts the stop dialog's callback to the fragment. create wraps the owner, and each
 * onStopClicked hands the pressed view to onStopDialogAction, which continues or ends training by
 * that view's id.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.view.View;

import cn.bratania.majiaxian.fragment.StopTrainDialogFragment;

final class StopDialogListener implements StopTrainDialogFragment.OnStopClickListener {
  private final TrainExerciseFragment owner;

  private StopDialogListener(TrainExerciseFragment owner) {
    this.owner = owner;
  }

  public static StopTrainDialogFragment.OnStopClickListener create(TrainExerciseFragment owner) {
    return new StopDialogListener(owner);
  }

  @Override
  public void onStopClicked(View v) {
    owner.onStopDialogAction(v);
  }
}
