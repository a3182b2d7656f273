/*
 * Starts the profile screen's requests for points, the daily-points claim, achievements and a
 * Weixin binding. Each pairs a data-manager Observable with a subscriber from this package in the
 * form subscriptions.a(observable.b(subscriber)).
 */
package cn.bratania.majiaxian.ui.presenter;

import java.util.HashMap;
import java.util.Map;

import cn.bratania.majiaxian.fragment.MeFragment;

public class ProfilePresenter extends BasePresenter<MeFragment> {


    public void loadPoints() {
        subscriptions.a(
                dataManager.fetchPoints()
                        .b(new PointsSubscriber(this))
        );
    }

    /**
     * The request behind this check is claimDailyPoints; its result only toggles the view's
     * loading flag through BindStatusSubscriber.
     */
    public void checkBindStatus() {
        subscriptions.a(
                dataManager.claimDailyPoints()
                        .b(new BindStatusSubscriber(this))
        );
    }

    public void loadAchievements() {
        subscriptions.a(
                dataManager.fetchAchievements()
                        .b(new AchievementSubscriber(this))
        );
    }

    /**
     * The name, union id and open id go out under the keys wx_name, unionid and openid through
     * bindPhone.
     */
    public void bindWeixin(String name, String unionId, String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("wx_name", name);
        map.put("unionid", unionId);
        map.put("openid", openId);

        subscriptions.a(
                dataManager
                        .bindPhone(map)
                        .b(new BaseResultSubscriber(this))
        );
    }
}
