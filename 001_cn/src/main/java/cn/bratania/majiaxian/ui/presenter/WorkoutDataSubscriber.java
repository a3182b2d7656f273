/*
 * Passes the workout fetched by WorkoutPresenter2.loadWorkoutByCode to the detail view's
 * showWorkout without checking its code.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.WorkoutInfo;

import rx.Subscriber;

class WorkoutDataSubscriber extends Subscriber {

  final WorkoutPresenter2 presenter;

  WorkoutDataSubscriber(WorkoutPresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onNext(Object o) {
    handleWorkoutData((WorkoutInfo) o);
  }

  public void handleWorkoutData(WorkoutInfo wi) {
    presenter.getView().showWorkout(wi);
  }
}
