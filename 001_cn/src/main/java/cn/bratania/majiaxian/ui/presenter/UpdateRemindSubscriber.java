/*
 * Sets the push switch on the settings screen from the reminder update reply: it is enabled only
 * for a non-null reply with code 0.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class UpdateRemindSubscriber extends Subscriber {

    final SettingPresenter presenter;

    UpdateRemindSubscriber(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A stream failure is treated like a null reply, so the switch is turned off.
        handleUpdateRemind(null);
    }

    @Override
    public void onNext(Object o) {
        handleUpdateRemind((BaseResultInfo) o);
    }

    public void handleUpdateRemind(BaseResultInfo result) {
        if (result != null && result.getCode() == 0) {
            presenter.getView().setPushEnabled(true);
        } else {
            presenter.getView().setPushEnabled(false);
        }
    }
}
