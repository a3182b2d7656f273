/*
 * Passes the UserPresenter's follow response to the profile view's showFollowResult regardless of
 * its code; a stream error goes to showError with the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class UserFollowSubscriber extends Subscriber {

  final UserPresenter presenter;

  UserFollowSubscriber(UserPresenter presenter) {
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
    handleFollow((BaseResultInfo) o);
  }

  public void handleFollow(BaseResultInfo ri) {
    presenter.getView().showFollowResult(ri);
  }
}
