/*
 * Hands the coach info fetched by TrainFeedbackPresenter.loadMyCoach to the view's
 * onCoachInfoLoaded without checking it, so the view sees the code itself.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.MyCoachInfo;

import rx.Subscriber;

class MyCoachSubscriber extends Subscriber {

  final TrainFeedbackPresenter presenter;

  MyCoachSubscriber(TrainFeedbackPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
    // Once the fetch completes, this subscriber removes itself from the presenter's subscriptions.
    presenter.subscriptions.remove(this);
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onNext(Object o) {
    handleMyCoach((MyCoachInfo) o);
  }

  public void handleMyCoach(MyCoachInfo ci) {
    presenter.getView().onCoachInfoLoaded(ci);
  }
}
