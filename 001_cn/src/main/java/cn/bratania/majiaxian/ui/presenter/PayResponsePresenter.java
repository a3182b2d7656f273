package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.PayResponseActivity;

import rx.Subscription;

/**
 * 支付反馈页对应的Presenter
 */
@SuppressWarnings("unchecked")
public class PayResponsePresenter extends BasePresenter<PayResponseActivity> {

    public void checkPayStatus(String outTradeNo) {
        Subscription subscription = dataManager.checkPayStatus(outTradeNo)
            .b(new PayStatusSubscriber(this));
        subscriptions.a(subscription);
    }

    public void queryServiceStatus(String productId) {
        Subscription subscription = dataManager.getServiceStatusEx(productId)
            .b(new ServiceStatusExSubscriber(this));
        subscriptions.a(subscription);
    }

    public void checkServiceStatus(String productId, String activityId) {
        Subscription subscription = dataManager.getServiceStatus(productId)
            .b(new ServiceStatusSubscriber(this, activityId));
        subscriptions.a(subscription);
    }

}
