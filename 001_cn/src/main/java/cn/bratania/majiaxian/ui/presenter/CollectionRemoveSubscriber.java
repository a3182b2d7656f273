/*
 * Receives the result of CollectionPresenter.uncollectItem, casting each emitted value to
 * BaseResultInfo before passing it to handleUncollectResult.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class CollectionRemoveSubscriber extends Subscriber {

    CollectionPresenter presenter;

    CollectionRemoveSubscriber(CollectionPresenter presenter) {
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
        handleUncollectResult((BaseResultInfo) o);
    }

    public void handleUncollectResult(BaseResultInfo result) {
    }
}
