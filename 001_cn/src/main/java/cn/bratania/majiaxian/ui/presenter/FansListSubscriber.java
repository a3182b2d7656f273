/*
 * Feeds the FansPresenter's fans-list response to the view: a nonzero code shows the server
 * message, code 0 shows the list through showFans, and a stream error shows the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.UserFansInfo;

import rx.Subscriber;

class FansListSubscriber extends Subscriber {

  final FansPresenter presenter;

  FansListSubscriber(FansPresenter presenter) {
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
    handleFansList((UserFansInfo) o);
  }

  public void handleFansList(UserFansInfo ufi) {
    if(ufi.getCode()!= 0 )
      presenter.getView().showError(ufi.getMsg());
    else
      presenter.getView().showFans(ufi);
  }
}
