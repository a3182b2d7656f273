/*
 * Asks the Alipay SDK whether an Alipay account exists on the device and posts the answer to the
 * handler as message what 2, with a Boolean in obj; the check runs synchronously inside run, so
 * the thread that runs this task bears its cost.
 */
package cn.bratania.majiaxian.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * description: 检查支付宝是否安装线程
 */
final class AlipayInstalledCheckTask implements Runnable {
    final Activity activity;
    final Handler handler;

    AlipayInstalledCheckTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {

        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(this.activity);
        boolean isInstalled = alipay.checkAccountIfExist();

        Message msg = new Message();
        msg.what = 2;
        msg.obj = isInstalled;

        this.handler.sendMessage(msg);
    }
}
