/*
 * Handles the response to adding a diet item. Code 0 puts the fragment into its empty state and
 * posts a GoalEvent on the default EventBus for other listeners; other codes and stream errors
 * show a message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import de.greenrobot.event.EventBus;
import cn.bratania.majiaxian.d.Events;

import rx.Subscriber;

class DietAddSubscriber extends Subscriber {

    DailyDietPresenter presenter;

    DietAddSubscriber(DailyDietPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // Removing itself on completion keeps finished requests out of the presenter's
        // subscriptions.
        presenter.subscriptions.remove(this);
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleDietAdded((BaseResultInfo) o);
    }

    public void handleDietAdded(BaseResultInfo results) {
        if (results.getCode() == 0) {
            presenter.getView().showEmptyState();
            EventBus.getDefault().post(new Events.GoalEvent());
        } else {
            presenter.getView().showError(results.getMsg());
        }
    }
}
