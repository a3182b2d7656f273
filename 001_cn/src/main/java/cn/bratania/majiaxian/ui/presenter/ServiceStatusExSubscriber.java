/*
 * Shows the extended service status on the pay result screen when the reply has code 0, and an
 * error message otherwise.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.ServiceStatusInfoEx;

import rx.Subscriber;

class ServiceStatusExSubscriber extends Subscriber {

    final PayResponsePresenter presenter;

    ServiceStatusExSubscriber(PayResponsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleServiceStatusEx((ServiceStatusInfoEx) o);
    }

    public void handleServiceStatusEx(ServiceStatusInfoEx serviceStatusEx) {
        if (serviceStatusEx != null && serviceStatusEx.getCode() == 0) {
            presenter.getView().showServiceStatus(serviceStatusEx);
        } else {
            // For a null reply the view receives a null message; a stream failure instead shows
            // the exception message through onError.
            presenter.getView().showError(serviceStatusEx != null ? serviceStatusEx.getMsg() : null);
        }
    }
}
