/*
 * Sends a reset code to a phone number and submits a new password with that code. Each call hands
 * its reply to its own subscriber and keeps the subscription in the shared set.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.ResetPasswordActivity;
import cn.bratania.majiaxian.helper.Sha1Util;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordActivity> {

    public void resetPassword(String tel, String password, String identifyCode) {
        final Map<String, String> data = new HashMap<>();
        data.put("tel", tel);
        // As in registration, the request map holds only the Sha1Util.sha1 value of the new
        // password.
        data.put("password", Sha1Util.sha1(password));
        data.put("identify_code", identifyCode);
        Subscription subscription = dataManager.changePassword(data)
            .subscribe(new ResetPasswordSubscriber(this));
        subscriptions.add(subscription);
    }

    public void sendResetCode(String tel) {
        Subscription subscription = dataManager.sendVerifyCode(tel)
            .subscribe(new SendResetCodeSubscriber(this));
        subscriptions.add(subscription);
    }
}
