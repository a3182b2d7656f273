package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.DailyDietInfo;

import rx.dy;

class DailyDietSubscriber extends dy {

    DailyDietPresenter presenter;

    DailyDietSubscriber(DailyDietPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.subscriptions.b(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleDailyDiet((DailyDietInfo) o);
    }


    public void handleDailyDiet(DailyDietInfo info) {
        // The daily diet is shown as received without checking its code; errors leave the view
        // unchanged.
        presenter.getView().showDailyDiet(info);
    }
}
