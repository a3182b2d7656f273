/*
 * Checks the payment status reply and, on success, asks the pay result view to load the user
 * activity that the reply names.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.CheckStatusInfo;

import rx.Subscriber;

class PayStatusSubscriber extends Subscriber {

    final PayResponsePresenter presenter;

    PayStatusSubscriber(PayResponsePresenter presenter) {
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
        handleCheckStatus((CheckStatusInfo) o);
    }

    public void handleCheckStatus(CheckStatusInfo checkStatus) {
        // Only a non-null reply with code 0 reaches the view, and errors are ignored; in that case
        // getData() must be non-null, because it is read without a check.
        if (checkStatus != null && checkStatus.getCode() == 0) {
            String userActivityId = checkStatus.getData().getUser_activity_id();
            presenter.getView().loadActivity(userActivityId);
        }
    }

}
