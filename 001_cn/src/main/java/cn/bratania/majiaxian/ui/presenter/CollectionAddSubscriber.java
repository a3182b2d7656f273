/*
 * Receives the result of CollectionPresenter.collectItem, casting each emitted value to
 * BaseResultInfo before passing it to handleCollectResult.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class CollectionAddSubscriber extends Subscriber {

    CollectionPresenter presenter;

    CollectionAddSubscriber(CollectionPresenter presenter) {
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
        // A value of any other type throws ClassCastException here.
        handleCollectResult((BaseResultInfo) o);
    }

    public void handleCollectResult(BaseResultInfo result) {
    }
}
