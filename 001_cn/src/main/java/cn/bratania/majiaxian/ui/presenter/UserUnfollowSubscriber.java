/*
 * Passes the UserPresenter's unfollow response to the profile view's showUnfollowResult regardless
 * of its code; a stream error goes to showError with the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class UserUnfollowSubscriber extends Subscriber {

  final UserPresenter presenter;

  UserUnfollowSubscriber(UserPresenter presenter) {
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
    handleUnfollow((BaseResultInfo) o);
  }

  public void handleUnfollow(BaseResultInfo ri) {
    presenter.getView().showUnfollowResult(ri);
  }
}
