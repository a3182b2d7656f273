/*
 * Turns the PlanPresenter's plan-status response into view calls: code 0 shows the status, any
 * other code shows the server message, and a stream error shows the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.PlanStatusInfo;

import rx.Subscriber;

class PlanStatusSubscriber extends Subscriber {

  final PlanPresenter presenter;

  PlanStatusSubscriber(PlanPresenter presenter) {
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
    handlePlanStatus((PlanStatusInfo) o);
  }

  public void handlePlanStatus(PlanStatusInfo ps) {

    // The result must be non-null here, because getCode is called on it first.
    if(ps.getCode() ==0){
      presenter.getView().showPlanStatus(ps);
    }else{
      presenter.getView().showError(ps.getMsg());
    }
  }
}
