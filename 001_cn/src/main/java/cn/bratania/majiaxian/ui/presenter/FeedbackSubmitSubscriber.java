/*
 * Reports a training-feedback submission to the TrainFeedbackPresenter's view: code 0 calls
 * onSubmitSuccess, while other codes or a stream error call onSubmitFailed with a message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class FeedbackSubmitSubscriber extends Subscriber {

  final TrainFeedbackPresenter presenter;

  FeedbackSubmitSubscriber(TrainFeedbackPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
    // Drops this finished subscriber from the presenter's subscriptions once the stream completes;
    // after onError this does not run.
    presenter.subscriptions.remove(this);
  }

  @Override
  public void onError(Throwable e) {
    presenter.getView().onSubmitFailed(e.getMessage());
  }

  @Override
  public void onNext(Object o) {
    handleSubmitResult((BaseResultInfo) o);
  }

  public void handleSubmitResult(BaseResultInfo ri) {
    if(ri.getCode() == 0)
      presenter.getView().onSubmitSuccess();
    else
      presenter.getView().onSubmitFailed(ri.getMsg());
  }
}
