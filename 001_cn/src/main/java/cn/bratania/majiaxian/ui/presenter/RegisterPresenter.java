package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.RegisterActivity;
import cn.bratania.majiaxian.helper.Sha1Util;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    public void sendVerifyCode(String tel) {
        Subscription subscription = dataManager.submitProfileUrl(tel)
            .subscribe(new SendVerifyCodeSubscriber(this));
        subscriptions.add(subscription);
    }

    public void register(String tel, String password, String identifyCode) {
        Map<String, String> data = new HashMap<>();
        data.put("tel", tel);
        data.put("password", Sha1Util.sha1(password));
        data.put("identify_code", identifyCode);
        Subscription subscription = dataManager.registerUser(data)
            .subscribe(new RegisterSubscriber2(this));
        subscriptions.add(subscription);
    }

    public void login(String tel, final String password, String identifyCode) {
        Map<String, String> data = new HashMap<>();
        data.put("tel", tel);
        data.put("password", Sha1Util.sha1(password));
        data.put("identify_code", identifyCode);
        Subscription subscription = dataManager.login(data)
            .subscribe(new LoginSubscriber2(this, tel));
        subscriptions.add(subscription);
    }
}
