/*
 * Turns the TabCoachPresenter's coach-tab response into view calls: code 0 shows the data, any
 * other code shows the server message, and a stream error shows the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.TabCoachInfo;

import rx.Subscriber;

class CoachInfoSubscriber extends Subscriber {
  final TabCoachPresenter presenter;

  CoachInfoSubscriber(TabCoachPresenter presenter) {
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
    // An item of any other type makes this cast throw ClassCastException.
    handleCoachInfo((TabCoachInfo) o);
  }

  public void handleCoachInfo(TabCoachInfo ci) {
    if (ci.getCode() == 0) {
      presenter.getView().showTabCoach(ci);
    } else {
      presenter.getView().showError(ci.getMsg());
    }
  }
}
