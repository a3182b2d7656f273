/*
 * Receives the push notification settings requested by SettingPresenter.loadPushConfig and hands
 * them unchanged to the settings screen; errors and completion make no view call.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.PushConfigInfo;

import rx.Subscriber;

class PushConfigSubscriber extends Subscriber {

    final SettingPresenter presenter;

    PushConfigSubscriber(SettingPresenter presenter) {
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
        handlePushConfig((PushConfigInfo) o);
    }

    public void handlePushConfig(PushConfigInfo config) {
        presenter.getView().showPushConfig(config);
    }
}
