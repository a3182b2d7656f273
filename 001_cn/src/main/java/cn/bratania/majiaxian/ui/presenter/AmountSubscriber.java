/*
 * Reports the outcome of an amount submission to the WebViewPresenter's view. It passes along the
 * amount it was built with, so the view learns which value succeeded or failed.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class AmountSubscriber extends Subscriber {

  final WebViewPresenter presenter;
  final int amount;

  AmountSubscriber(WebViewPresenter presenter,int amount) {
    this.presenter = presenter;
    this.amount = amount;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    presenter.getView().showCompleteState(false,amount);
  }


  @Override
  public void onNext(Object o) {
    handleAmountResult((BaseResultInfo) o);
  }

  public void handleAmountResult(BaseResultInfo ri) {
    // Success needs a non-null result with code 0. A null result, any other code, or a stream
    // error all report false.
    if(ri!= null && ri.getCode() ==0)
      presenter.getView().showCompleteState(true,amount);
    else
      presenter.getView().showCompleteState(false,amount);
  }
}
