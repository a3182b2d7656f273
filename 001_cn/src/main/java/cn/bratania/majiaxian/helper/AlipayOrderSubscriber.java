/*
 * Takes order info from the server and starts the Alipay payment for it. Each emitted item is cast
 * to OrderInfo. Code 0 reads the amount and trade number from its data and calls
 * PayHelper.payWithAlipay with the subject and body given at construction. A null item, a non-zero
 * code or a stream error sends message what 4 to the handler.
 */
package cn.bratania.majiaxian.helper;

import android.app.Activity;
import android.os.Handler;

import cn.bratania.majiaxian.model.OrderInfo;

import rx.Subscriber;

/**
 * description: 支付宝订单信息订阅器
 */
final class AlipayOrderSubscriber extends Subscriber {
    final Handler handler;
    final Activity activity;
    final String subject;
    final String body;

    AlipayOrderSubscriber(Handler handler, Activity activity, String subject, String body) {
        this.handler = handler;
        this.activity = activity;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public void onNext(Object result) {
        this.handleOrderInfo((OrderInfo) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        PayHelper.sendHandlerMessage(handler, 4, e.getMessage());
    }

    public void handleOrderInfo(OrderInfo orderInfo) {
        if (orderInfo == null) {

            PayHelper.sendHandlerMessage(handler, 4, "");

        } else if (orderInfo.getCode() == 0) {

            String total_amount = orderInfo.getData().getTotal_fee();

            String out_trade_no = orderInfo.getData().getOut_trade_no();

            // 金额单位由分转换为元
            float v = (float) ((Integer.parseInt(total_amount)) / 100.0);

            PayHelper.payWithAlipay(activity, handler, out_trade_no, subject, body,
                v + "", "http://pay.shop.example/" + "alipayNotify.php");

        } else {
            PayHelper.sendHandlerMessage(handler, 4, orderInfo.getMsg());
        }
    }
}
