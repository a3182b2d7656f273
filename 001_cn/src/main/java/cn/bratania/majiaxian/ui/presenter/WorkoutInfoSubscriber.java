/*
 * Passes the workout fetched by WebViewPresenter.loadWorkout to the fragment's showWorkout. On a
 * stream error it calls showWorkout with null, so the view must accept a null workout.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.WorkoutInfo;

import rx.Subscriber;

class WorkoutInfoSubscriber extends Subscriber {

  final WebViewPresenter presenter;

  WorkoutInfoSubscriber(WebViewPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    presenter.getView().showWorkout(null);
  }

  @Override
  public void onNext(Object o) {
    handleWorkout((WorkoutInfo) o);
  }

  public void handleWorkout(WorkoutInfo wi) {
    presenter.getView().showWorkout(wi);
  }
}
