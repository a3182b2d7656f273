/*
 * Receives a BaseResultInfo from a profile request and hands it unchanged to the
 * ProfilePresenter's view through showResult.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class BaseResultSubscriber extends Subscriber {

    final ProfilePresenter presenter;

    BaseResultSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the upstream observable emits BaseResultInfo; any other item type
        // throws ClassCastException here.
        handleResult((BaseResultInfo) o);
    }

    public void handleResult(BaseResultInfo result) {
        presenter.getView().showResult(result);
    }
}
