/*
 * Passes the user info fetched by UserPresenter.loadUser to the profile view's showUserInfo
 * without checking its code; a stream error goes to showError with the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.UserInfo;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber {

  final UserPresenter presenter;

  UserInfoSubscriber(UserPresenter presenter) {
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
    handleUser((UserInfo) o);
  }

  public void handleUser(UserInfo ui) {
    presenter.getView().showUserInfo(ui);
  }
}
