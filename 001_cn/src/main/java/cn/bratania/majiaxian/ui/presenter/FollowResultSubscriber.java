/*
 * Passes the FansPresenter's follow response to the view's showFollowResult whatever its code,
 * leaving the success check to the view; a stream error shows the exception message instead.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class FollowResultSubscriber extends Subscriber {

  final FansPresenter presenter;

  FollowResultSubscriber(FansPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    presenter.getView().showError(e.getMessage());
  }

  @Override
  public void onNext(Object o) {
    handleFollowResult((BaseResultInfo) o);
  }

  public void handleFollowResult(BaseResultInfo ri) {
    presenter.getView().showFollowResult(ri);
  }
}
