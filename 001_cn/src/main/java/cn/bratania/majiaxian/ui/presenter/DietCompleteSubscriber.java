/*
 * Handles the response to marking a diet item done. It keeps the item it was created with, so a
 * success can update and redisplay that same object. Completion removes the subscriber from the
 * presenter's subscriptions.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.DailyDietInfo;

import rx.Subscriber;

class DietCompleteSubscriber extends Subscriber {

    DailyDietPresenter presenter;

    /**
     * The caller's own object, not a copy made here, so the changes made on success are visible to
     * anyone else holding this item.
     */
    DailyDietInfo.DataEntity.InfosEntity item;

    DietCompleteSubscriber(DailyDietPresenter presenter, DailyDietInfo.DataEntity.InfosEntity item) {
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
        handleDietCompleted((BaseResultInfo) o);
    }

    public void handleDietCompleted(BaseResultInfo results) {
        // On code 0 the same item passed to completeDietItem changes: status 2, image cleared, then
        // shown again; other codes show the message.
        if (results.getCode() == 0) {
            item.setImage_url(null);
            item.setStatus(2);
            presenter.getView().showDietInfo(item);
        } else {
            presenter.getView().showError(results.getMsg());
        }

    }
}
