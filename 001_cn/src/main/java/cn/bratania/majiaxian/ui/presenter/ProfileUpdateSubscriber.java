/*
 * Receives ProfilePresenter2's profile-update result as a String and passes it to the view's
 * showError; a stream error calls showLoading on the view.
 */
package cn.bratania.majiaxian.ui.presenter;

import rx.Subscriber;

class ProfileUpdateSubscriber extends Subscriber {

  final ProfilePresenter2 presenter;

  ProfileUpdateSubscriber(ProfilePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    presenter.getView().showLoading();
  }

  @Override
  public void onNext(Object o) {
    handleProfileUpdated((String) o);
  }

  public void handleProfileUpdated(String msg) {
    presenter.getView().showError(msg);
  }
}
