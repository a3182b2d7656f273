/*
 * Relays check-box changes to onTooHardChanged exactly as TooHardListener does. startAction
 * installs it only after unchecking the box with no listener attached, so that reset raises no
 * feedback toast.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.widget.CompoundButton;

final class TooHardResetListener implements CompoundButton.OnCheckedChangeListener {
  private final TrainExerciseFragment owner;

  private TooHardResetListener(TrainExerciseFragment owner) {
    this.owner = owner;
  }

  public static CompoundButton.OnCheckedChangeListener create(TrainExerciseFragment owner) {
    return new TooHardResetListener(owner);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    owner.onTooHardChanged(buttonView, isChecked);
  }
}
