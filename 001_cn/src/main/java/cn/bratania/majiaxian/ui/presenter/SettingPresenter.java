/*
 * Backs the settings screen with three requests: loading the push settings, changing one push
 * reminder type, and binding a WeChat account. Each hands its reply to its own subscriber and
 * keeps the subscription in the shared set.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

@SuppressWarnings("unchecked")
public class SettingPresenter extends BasePresenter<SettingActivity> {

    public void loadPushConfig() {
        Subscription subscription = dataManager.fetchPushConfig()
            .subscribe(new PushConfigSubscriber(this));
        subscriptions.add(subscription);
    }

    public void updatePushRemind(String type, boolean newConfig) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The boolean is sent as the string 1 or 0; for example, true gives remind set to 1.
        params.put("remind", newConfig ? "1" : "0");
        Subscription subscription = dataManager.submitPushConfig(params)
            .subscribe(new UpdateRemindSubscriber(this));
        subscriptions.add(subscription);
    }

    public void bindWechat(String nickname, String wechatUnionId, String wechatOpenId) {
        Map<String, String> params = new HashMap<>();
        params.put("wx_name", nickname);
        params.put("unionid", wechatUnionId);
        params.put("openid", wechatOpenId);
        Subscription subscription = dataManager.bindWechat(params)
            .subscribe(new BindWechatSubscriber(this));
        subscriptions.add(subscription);
    }

}
