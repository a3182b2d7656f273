/*
 * Passes the workout fetched by WorkoutPresenter2.loadWorkoutByIdAndName to the detail view's
 * showWorkout without checking its code.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.WorkoutInfo;

import rx.Subscriber;

class WorkoutListSubscriber extends Subscriber {

  final WorkoutPresenter2 presenter;

  WorkoutListSubscriber(WorkoutPresenter2 presenter) {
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
    handleWorkoutList((WorkoutInfo) o);
  }

  public void handleWorkoutList(WorkoutInfo wi) {
    presenter.getView().showWorkout(wi);
  }
}
