/*
 * Delivers a loaded DailyDietInfo to the DietFragment's showDailyDiet without checking its code,
 * then removes itself from the presenter's subscriptions once the stream completes.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.DailyDietInfo;

import rx.Subscriber;

class DailyDietSubscriber extends Subscriber {

    DailyDietPresenter presenter;

    DailyDietSubscriber(DailyDietPresenter presenter) {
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
        // The cast assumes fetchDailyDiet emits DailyDietInfo.
        handleDailyDiet((DailyDietInfo) o);
    }


    public void handleDailyDiet(DailyDietInfo info) {
        presenter.getView().showDailyDiet(info);
    }
}
