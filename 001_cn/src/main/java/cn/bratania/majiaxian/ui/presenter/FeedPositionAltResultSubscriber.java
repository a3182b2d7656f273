/*
 * Reports the outcome of an addFavorite request. Code 0 on a non-null result calls
 * onCollectSuccess with the stored int, and other codes call onCollectFailed with the server
 * message. A null result or a stream error calls onCollectFailed with null or the exception
 * message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class FeedPositionAltResultSubscriber extends Subscriber<BaseResultInfo> {
    /**
     * This int is echoed back to both callbacks so the view knows which item the answer belongs
     * to; collectFeed fills it with the feed id.
     */
    final int position;
    final FeedDetailPresenter presenter;

    FeedPositionAltResultSubscriber(FeedDetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCollectFailed(position, e.getMessage());
    }

    @Override
    public void onNext(BaseResultInfo baseResultInfo) {
        handleResult(baseResultInfo);
    }

    public void handleResult(BaseResultInfo baseResultInfo) {
        if (baseResultInfo != null && baseResultInfo.getCode() == 0) {
            presenter.getView().onCollectSuccess(position);
        } else {
            presenter.getView().onCollectFailed(position, baseResultInfo != null ? baseResultInfo.getMsg() : null);
        }
    }
}
