/*
 * Passes the FansPresenter's unfollow response to the view's showUnfollowResult regardless of its
 * code; only a stream error becomes showError with the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class UnfollowResultSubscriber extends Subscriber {

  final FansPresenter presenter;

  UnfollowResultSubscriber(FansPresenter presenter) {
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
    handleUnfollowResult((BaseResultInfo) o);
  }

  public void handleUnfollowResult(BaseResultInfo ri) {
    presenter.getView().showUnfollowResult(ri);
  }
}
