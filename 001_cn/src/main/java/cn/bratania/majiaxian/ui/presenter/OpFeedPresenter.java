/*
 * Loads the choice data for one feed, picking one of two dataManager calls by a flag, and
 * subscribes an OpFeedChoiceSubscriber that carries the feed id.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.OpFeedChoiceInfo;
import cn.bratania.majiaxian.ui.view.OpFeedChoiceView;

import rx.Observable;
import rx.Subscription;

public class OpFeedPresenter extends BasePresenter<OpFeedChoiceView> {

    public void loadOpFeedChoice(boolean usePost, String feedId) {
        Observable<OpFeedChoiceInfo> observable;
        // A true flag uses fetchOpFeedChoiceDetail; both calls yield the same Observable type, so
        // one subscriber serves either.
        if (usePost) {
            observable = dataManager.fetchOpFeedChoiceDetail(feedId);
        } else {
            observable = dataManager.fetchOpFeedChoice(feedId);
        }

        Subscription subscription = observable.subscribe(new OpFeedChoiceSubscriber(this, feedId));
        subscriptions.add(subscription);
    }
}
