/*
 * Receives the result of TrainFeedbackPresenter.loadFeedback; each emitted item is cast to
 * BaseResultInfo and handed to handleLoadedFeedback.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class LoadFeedbackSubscriber extends Subscriber {

  final TrainFeedbackPresenter presenter;

  LoadFeedbackSubscriber(TrainFeedbackPresenter presenter) {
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
    // An item of another type makes this cast throw ClassCastException.
    handleLoadedFeedback((BaseResultInfo)o);
  }

  public void handleLoadedFeedback(BaseResultInfo ri) {

  }
}
