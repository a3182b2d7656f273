/*
 * Feeds the FansPresenter's following-list response to the view: a nonzero code shows the server
 * message, and code 0 shows the list through showFans, the same view method the fans list uses.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.UserFansInfo;

import rx.Subscriber;

class FollowingListSubscriber extends Subscriber {

  final FansPresenter presenter;

  FollowingListSubscriber(FansPresenter presenter) {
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
    handleFollowingList((UserFansInfo) o);
  }

  public void handleFollowingList(UserFansInfo ufi) {
    if(ufi.getCode()!=0)
      presenter.getView().showError(ufi.getMsg());
    else
      presenter.getView().showFans(ufi);
  }
}
