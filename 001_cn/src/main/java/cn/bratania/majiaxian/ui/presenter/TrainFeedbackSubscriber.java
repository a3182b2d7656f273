/*
 * Hands the feedback data fetched by TrainFeedbackPresenter.loadTrainFeedback straight to the
 * view's onFeedbackLoaded, without checking its code.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.TrainFeedbackInfo;

import rx.Subscriber;

class TrainFeedbackSubscriber extends Subscriber {

  final TrainFeedbackPresenter presenter;

  TrainFeedbackSubscriber(TrainFeedbackPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
    // On completion, this subscriber removes itself from the presenter's subscriptions.
    presenter.subscriptions.remove(this);
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onNext(Object o) {
    handleFeedback((TrainFeedbackInfo) o);
  }

  public void handleFeedback(TrainFeedbackInfo tf) {
    presenter.getView().onFeedbackLoaded(tf);
  }
}
