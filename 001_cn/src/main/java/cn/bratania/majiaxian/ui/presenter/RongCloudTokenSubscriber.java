/*
 * Passes the token result fetched by MainPresenter.loadRongCloudToken straight to the main view
 * without checking its code. Errors and completion are ignored.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.RongCloudTokenInfo;

import rx.Subscriber;

class RongCloudTokenSubscriber extends Subscriber<RongCloudTokenInfo> {
    final MainPresenter presenter;

    RongCloudTokenSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RongCloudTokenInfo result) {
        handleRongCloudToken(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void handleRongCloudToken(RongCloudTokenInfo result) {
        presenter.getView().showRongCloudToken(result);
    }
}
