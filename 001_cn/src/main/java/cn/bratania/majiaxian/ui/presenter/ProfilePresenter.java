package cn.bratania.majiaxian.ui.presenter;

import java.util.HashMap;
import java.util.Map;

import cn.bratania.majiaxian.fragment.MeFragment;

public class ProfilePresenter extends BasePresenter<MeFragment> {


    public void loadPoints() {
        subscriptions.add(
                dataManager.fetchPoints()
                        .subscribe(new PointsSubscriber(this))
        );
    }

    public void checkBindStatus() {
        subscriptions.add(
                dataManager.claimDailyPoints()
                        .subscribe(new BindStatusSubscriber(this))
        );
    }

    public void loadAchievements() {
        subscriptions.add(
                dataManager.fetchAchievements()
                        .subscribe(new AchievementSubscriber(this))
        );
    }

    public void bindWeixin(String name, String unionId, String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("wx_name", name);
        map.put("unionid", unionId);
        map.put("openid", openId);

        subscriptions.add(
                dataManager
                        .bindPhone(map)
                        .subscribe(new BaseResultSubscriber(this))
        );
    }
}
