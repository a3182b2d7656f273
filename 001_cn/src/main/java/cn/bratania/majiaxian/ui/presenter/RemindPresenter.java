package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.ReceiveNewMsgAletActivity;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.RemindInfo;

import java.util.Map;

import rx.Subscriber;

public class RemindPresenter extends BasePresenter<ReceiveNewMsgAletActivity> {

    public void loadRemindInfo(String uid) {
        subscriptions.add(dataManager.fetchRemindInfo(uid)
                .subscribe(new Subscriber<RemindInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RemindInfo info) {
                        if (isViewAttached()) getView().showRemindInfo(info);
                    }
                }));
    }

    public void updateRemindInfo(Map<String, String> params) {
        subscriptions.add(dataManager.submitPushConfig(params)
                .subscribe(new Subscriber<BaseResultInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResultInfo info) {
                        if (isViewAttached()) getView().refresh();
                    }
                }));
    }
}
