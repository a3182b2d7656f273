/*
 * Passes the free-status data fetched by MainPresenter.loadFreeStatus to the main view unchanged.
 * Errors and completion are ignored, so the view is not told when the request fails.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.FreeStatusInfo;

import rx.Subscriber;

class FreeStatusSubscriber extends Subscriber<FreeStatusInfo> {
    final MainPresenter presenter;

    FreeStatusSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(FreeStatusInfo freeStatusInfo) {
        handleFreeStatus(freeStatusInfo);
    }

    public void handleFreeStatus(FreeStatusInfo freeStatusInfo) {
        presenter.getView().showFreeStatus(freeStatusInfo);
    }
}
