/*
 * Starts WeChat payments from the pay type selection screen, either by requesting a prepay for an
 * existing order id and order number or by creating a new order for a product id. Each call posts
 * a small parameter map to a fixed endpoint and hands the reply to its own subscriber, which
 * starts payment when the code is 0.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.PayTypeSelectActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 创建微信订单对应的Presenter
 */
public class WxOrderPresenter extends BasePresenter<PayTypeSelectActivity> {

    public void buyProduct(String orderId, String orderNo) {
        final Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("order_no", orderNo);
        final Subscription subscription = dataManager.createWxPrepay("https://payments.example/product/wxbuy", params)
            .subscribe(new WxBuyProductSubscriber(this));
        subscriptions.add(subscription);
    }

    public void createWxOrder(String productId) {
        final Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        final Subscription subscription = dataManager.createWxOrder("https://payments.example/wxpay/createorder", params)
            .subscribe(new WxCreateOrderSubscriber(this));
        subscriptions.add(subscription);
    }

}
