package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

@SuppressWarnings("unchecked")
public class SettingPresenter extends BasePresenter<SettingActivity> {

    public void loadPushConfig() {
        Subscription subscription = dataManager.getPushConfig()
            .b(new PushConfigSubscriber(this));
        subscriptions.a(subscription);
    }

    public void updatePushRemind(String type, boolean newConfig) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("remind", newConfig ? "1" : "0");
        Subscription subscription = dataManager.updatePushRemind(params)
            .b(new UpdateRemindSubscriber(this));
        subscriptions.a(subscription);
    }

    public void bindWechat(String nickname, String wechatUnionId, String wechatOpenId) {
        Map<String, String> params = new HashMap<>();
        params.put("wx_name", nickname);
        params.put("unionid", wechatUnionId);
        params.put("openid", wechatOpenId);
        Subscription subscription = dataManager.bindWechat(params)
            .b(new BindWechatSubscriber(this));
        subscriptions.a(subscription);
    }

}
