/*
 * Holds an activity id alongside the service status request and, once the status reply comes back
 * with code 0, asks the view to open it through openUrl.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.ServiceStatusInfo;

import rx.Subscriber;

class ServiceStatusSubscriber extends Subscriber {

    final PayResponsePresenter presenter;
    final String activityId;

    ServiceStatusSubscriber(PayResponsePresenter presenter, String activityId) {
        this.presenter = presenter;
        this.activityId = activityId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleServiceStatus((ServiceStatusInfo) o);
    }

    public void handleServiceStatus(ServiceStatusInfo serviceStatus) {
        // A null reply, a nonzero code or a stream error leaves the view untouched, so nothing
        // opens.
        if (serviceStatus != null && serviceStatus.getCode() == 0) {
            presenter.getView().openUrl(activityId);
        }
    }
}
