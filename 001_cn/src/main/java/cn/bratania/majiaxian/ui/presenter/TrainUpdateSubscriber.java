/*
 * Receives the result of TrainPresenter.saveTrain when it updates an existing training; items are
 * cast to BaseResultInfo and handed to handleTrainUpdated.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class TrainUpdateSubscriber extends Subscriber {

  final TrainPresenter presenter;

  TrainUpdateSubscriber(TrainPresenter presenter) {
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
    handleTrainUpdated((BaseResultInfo)o);
  }

  public void handleTrainUpdated(BaseResultInfo ri) {

  }
}
