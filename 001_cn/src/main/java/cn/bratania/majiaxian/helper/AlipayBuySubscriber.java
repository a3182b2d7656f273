/*
 * Turns the result of a course purchase request into either an Alipay payment or a failure
 * message. onNext casts each emitted item to BaseResultInfo and hands it to handleResult. A code
 * of 0 starts payment through PayHelper with the trade number, subject, body and price held since
 * construction. A null result, any other code or a stream error sends message what 3 to the
 * handler.
 */
package cn.bratania.majiaxian.helper;

import android.app.Activity;
import android.os.Handler;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

/**
 * description: 支付宝买课订阅器
 */
final class AlipayBuySubscriber extends Subscriber {

    final Handler handler;
    final Activity activity;
    final String outTradeNo;
    final String subject;
    final String body;
    final float price;

    AlipayBuySubscriber(Handler handler, Activity activity, String outTradeNo, String subject, String body, float price) {
        this.handler = handler;
        this.activity = activity;
        this.outTradeNo = outTradeNo;
        this.subject = subject;
        this.body = body;
        this.price = price;
    }

    @Override
    public void onNext(Object result) {
        // The cast assumes the stream emits BaseResultInfo; any other type throws
        // ClassCastException here.
        this.handleResult((BaseResultInfo) result);
    }

    @Override
    public void onError(Throwable e) {
        PayHelper.sendHandlerMessage(this.handler, 3, e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(BaseResultInfo buyCheckOutInfo) {

        if (buyCheckOutInfo == null) {

            PayHelper.sendHandlerMessage(this.handler, 3, "fail");

        } else if (buyCheckOutInfo.getCode() == 0) {
            String nofityUrl = "http://pay.shop.example/" + "alipayBuyNotify.php";
            // Concatenating with an empty string uses Float.toString, so 12.5f becomes "12.5" and
            // 10f becomes "10.0".
            String priceStr = this.price + "";
            PayHelper.payWithAlipay(activity, handler,
                    outTradeNo,
                    subject, body,
                    priceStr, nofityUrl);

        } else {
            PayHelper.sendHandlerMessage(this.handler, 3, buyCheckOutInfo.getMsg());
        }
    }
}
