/*
 * Drives the registration screen. Third-party login goes to LoginPresenter, while pin code
 * requests, registration and phone binding each start a dataManager request with its own
 * subscriber. Registration and binding build the same form of tel, hashed password and
 * identify_code; they differ only in the request and in how the reply is handled.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.RegisterNewActivity;
import cn.bratania.majiaxian.helper.Sha1Util;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class RegisterPresenter extends LoginPresenter<RegisterNewActivity> {

    public void thirdPartyLogin(SHARE_MEDIA type) {
        loginWithThirdParty(type);
    }

    public void requestPinCode(String tel) {
        // The pin code request sends only the phone number, and SendVerifyCodeSubscriber reports
        // the outcome to the view.
        Subscription subscription = dataManager.submitProfileUrl(tel)
            .subscribe(new SendVerifyCodeSubscriber(this));
        subscriptions.add(subscription);
    }

    public void register(String tel, String password, String identifyCode) {
        Map<String, String> data = new HashMap<>();
        data.put("tel", tel);
        // The map holds only the Sha1Util.sha1 value of the password, not the typed text.
        data.put("password", Sha1Util.sha1(password));
        data.put("identify_code", identifyCode);
        Subscription subscription = dataManager.registerUser(data)
            .subscribe(new RegisterSubscriber2(this));
        subscriptions.add(subscription);
    }

    public void bindPhone(String tel, final String password, String identifyCode) {
        Map<String, String> data = new HashMap<>();
        data.put("tel", tel);
        data.put("password", Sha1Util.sha1(password));
        data.put("identify_code", identifyCode);
        Subscription subscription = dataManager.bindPhone(data)
            .subscribe(new LoginSubscriber2(this, tel));
        subscriptions.add(subscription);
    }
}
