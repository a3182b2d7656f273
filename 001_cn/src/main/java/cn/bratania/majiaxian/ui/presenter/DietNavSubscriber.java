/*
 * Passes each DailyDietNavInfo to the DietActivity's showDietNav without checking its code, and
 * removes itself from the presenter's subscriptions once the stream completes.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.DailyDietNavInfo;

import rx.Subscriber;

class DietNavSubscriber extends Subscriber {

    DietNavPresenter presenter;

    DietNavSubscriber(DietNavPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.subscriptions.remove(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // A value of another type throws ClassCastException here.
        handleDietNav((DailyDietNavInfo) o);
    }


    public void handleDietNav(DailyDietNavInfo info) {
        presenter.getView().showDietNav(info);
    }
}
