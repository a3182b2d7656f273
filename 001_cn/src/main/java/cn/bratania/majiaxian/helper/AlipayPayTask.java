/*
 * Hands a prepared order string to the Alipay SDK's PayTask.pay, which returns only when the
 * payment flow ends. The raw result string is then posted as message what 1.
 */
package cn.bratania.majiaxian.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * description: 支付宝支付线程
 */
final class AlipayPayTask implements Runnable {
    final Activity activity;
    final String payInfo;
    final Handler handler;

    AlipayPayTask(Activity activity, String payInfo, Handler handler) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 构造支付对象
        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(this.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;

        // With no handler, the payment still runs but its result string is dropped.
        if (null != this.handler) {
            this.handler.sendMessage(msg);
        }
    }
}
