/*
 * Backs the payment result screen with three independent requests: a payment status check by trade
 * number and two service status queries by product id. Each one starts a request, hands the reply
 * to its own subscriber and keeps the subscription in the shared set.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.PayResponseActivity;

import rx.Subscription;

/**
 * 支付反馈页对应的Presenter
 */
@SuppressWarnings("unchecked")
public class PayResponsePresenter extends BasePresenter<PayResponseActivity> {

    public void checkPayStatus(String outTradeNo) {
        Subscription subscription = dataManager.fetchCheckStatus(outTradeNo)
            .subscribe(new PayStatusSubscriber(this));
        subscriptions.add(subscription);
    }

    public void queryServiceStatus(String productId) {
        Subscription subscription = dataManager.fetchServiceStatusEx(productId)
            .subscribe(new ServiceStatusExSubscriber(this));
        subscriptions.add(subscription);
    }

    public void checkServiceStatus(String productId, String activityId) {
        // The activity id is not sent with the request; it rides along in the subscriber and is
        // used only when the status comes back with code 0.
        Subscription subscription = dataManager.fetchServiceStatus(productId)
            .subscribe(new ServiceStatusSubscriber(this, activityId));
        subscriptions.add(subscription);
    }

}
