package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.DailyDietInfo;

import de.greenrobot.event.EventBus;
import cn.bratania.majiaxian.d.Events;

import rx.Subscriber;

class DietRemoveSubscriber extends Subscriber {

    DailyDietPresenter presenter;

    DailyDietInfo.DataEntity.InfosEntity item;

    DietRemoveSubscriber(DailyDietPresenter presenter, DailyDietInfo.DataEntity.InfosEntity item) {
        this.presenter = presenter;
        this.item = item;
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
        handleDietRemoved((BaseResultInfo) o);
    }

    public void handleDietRemoved(BaseResultInfo results) {
        // On code 0 a FeedbackEvent goes to EventBus, then the item is reset to status -1 with no
        // image and shown again; other codes show the message.
        if (results.getCode() == 0) {
            EventBus.getDefault().post(new Events.FeedbackEvent());

            item.setImage_url(null);
            item.setStatus(-1);
            presenter.getView().showDietInfo(item);
        } else {
            presenter.getView().showError(results.getMsg());
        }

    }
}
