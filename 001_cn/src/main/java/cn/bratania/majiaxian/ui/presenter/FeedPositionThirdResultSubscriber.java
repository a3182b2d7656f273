/*
 * Reports the outcome of a removeFavorite request. Code 0 on a non-null result calls
 * onCancelCollectSuccess, and other codes call onCancelCollectFailed with the server message. A
 * null result or a stream error calls onCancelCollectFailed with null or the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class FeedPositionThirdResultSubscriber extends Subscriber<BaseResultInfo> {
    /**
     * This int is echoed back to both callbacks; uncollectFeed fills it with the feed id.
     */
    final int position;
    final FeedDetailPresenter presenter;

    FeedPositionThirdResultSubscriber(FeedDetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCancelCollectFailed(position, e.getMessage());
    }

    @Override
    public void onNext(BaseResultInfo result) {
        handleResult(result);
    }

    public void handleResult(BaseResultInfo result) {
        if (result != null && result.getCode() == 0) {
            presenter.getView().onCancelCollectSuccess(position);
        } else {
            presenter.getView().onCancelCollectFailed(position, result != null ? result.getMsg() : null);
        }
    }
}
