/*
 * Relays check-box changes to the owner's onTooHardChanged; create is the only way to build one.
 * setupProgress installs it, and startAction later replaces it with TooHardResetListener.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.widget.CompoundButton;

final class TooHardListener implements CompoundButton.OnCheckedChangeListener {
  private final TrainExerciseFragment owner;

  private TooHardListener(TrainExerciseFragment owner) {
    this.owner = owner;
  }

  public static CompoundButton.OnCheckedChangeListener create(TrainExerciseFragment owner) {
    return new TooHardListener(owner);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    owner.onTooHardChanged(buttonView, isChecked);
  }
}
