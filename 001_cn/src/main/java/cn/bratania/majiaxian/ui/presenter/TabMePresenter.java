package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.TabMeFragment;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.PointInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class TabMePresenter extends BasePresenter<TabMeFragment> {

    public void loadPointInfo() {
        subscriptions.add(dataManager.fetchPoints()
                .subscribe(new Subscriber<PointInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PointInfo info) {
                        if (isViewAttached()) getView().setPointInfo(info);
                    }
                }));
    }

    public void checkActivateStatus() {
        subscriptions.add(dataManager.claimDailyPoints()
                .subscribe(new Subscriber<BaseResultInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResultInfo info) {
                        if (isViewAttached()) getView().onActivateStatusChanged(info != null && info.getCode() == 0);
                    }
                }));
    }

    public void bindWeixin(String name, String unionId, String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("wx_name", name);
        map.put("unionid", unionId);
        map.put("openid", openId);
        subscriptions.add(dataManager.bindWechat(map)
                .subscribe(new Subscriber<BaseResultInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResultInfo info) {
                        if (isViewAttached()) getView().onBindResult(info);
                    }
                }));
    }
}
