/*
 * View contract that shows a workout and a complete state with an enabled flag and a delay.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.WorkoutInfo;

import com.echo.common.ui.base.MvpView;

public interface WorkoutView extends MvpView {
  void showWorkout(WorkoutInfo workout);

  void showCompleteState(boolean enabled, int delay);
}
