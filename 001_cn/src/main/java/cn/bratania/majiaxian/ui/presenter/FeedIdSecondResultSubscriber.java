/*
 * Reports the outcome of an unlike request for one feed. Code 0 on a non-null result calls
 * onCancelPraiseSuccess, and any other code calls onCancelPraiseFailed with the server message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class FeedIdSecondResultSubscriber extends Subscriber<BaseResultInfo> {
    final long feedId;
    final FeedDetailPresenter presenter;

    FeedIdSecondResultSubscriber(FeedDetailPresenter presenter, long feedId) {
        this.presenter = presenter;
        this.feedId = feedId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCancelPraiseFailed(feedId, e.getMessage());
    }

    @Override
    public void onNext(BaseResultInfo result) {
        handleResult(result);
    }

    public void handleResult(BaseResultInfo result) {
        if (result != null && result.getCode() == 0) {
            presenter.getView().onCancelPraiseSuccess(feedId);
        } else {
            // A null result reaches the failure callback with a null message; a stream error
            // reaches it through onError with the exception message.
            presenter.getView().onCancelPraiseFailed(feedId, result != null ? result.getMsg() : null);
        }
    }
}
