package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.OpFeedChoiceInfo;
import cn.bratania.majiaxian.ui.view.OpFeedChoiceView;

import rx.Observable;
import rx.Subscription;

public class OpFeedPresenter extends BasePresenter<OpFeedChoiceView> {

    public void loadOpFeedChoice(boolean usePost, String feedId) {
        Observable<OpFeedChoiceInfo> observable;
        if (usePost) {
            observable = dataManager.getOpFeedChoicePost(feedId);
        } else {
            observable = dataManager.getOpFeedChoice(feedId);
        }

        Subscription subscription = observable.b(new OpFeedChoiceSubscriber(this, feedId));
        subscriptions.a(subscription);
    }
}
