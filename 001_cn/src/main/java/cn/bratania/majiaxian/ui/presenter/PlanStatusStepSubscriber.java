/*
 * Turns the PlanPresenter's plan-steps response into view calls: code 0 shows the steps, while
 * other codes and stream errors show a message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.PlanStatusStepInfo;

import rx.Subscriber;

class PlanStatusStepSubscriber extends Subscriber {

  final PlanPresenter presenter;

  PlanStatusStepSubscriber(PlanPresenter presenter) {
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
    handlePlanStatusStep((PlanStatusStepInfo) o);
  }

  public void handlePlanStatusStep(PlanStatusStepInfo pss) {
    // A null result is dropped without any call to the view.
    if(pss!=null){
      if(pss.getCode() ==0){
        presenter.getView().showPlanStatusStep(pss);
      }else{
        presenter.getView().showError(pss.getMsg());
      }
    }
  }
}
