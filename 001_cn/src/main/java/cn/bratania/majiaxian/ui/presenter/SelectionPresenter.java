package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.SelectionTweetFragment;
import cn.bratania.majiaxian.model.OpFeedChoiceInfo;

import rx.Observable;
import rx.Subscriber;

public class SelectionPresenter extends BasePresenter<SelectionTweetFragment> {

    /**
     * showAll reads the choice list, otherwise the best list; the cursor goes back with the data.
     */
    public void loadSelections(boolean showAll, final String cursor) {
        Observable<OpFeedChoiceInfo> observable = showAll ? dataManager.fetchOpFeedChoice(cursor)
                : dataManager.fetchOpFeedChoiceDetail(cursor);
        subscriptions.add(observable.subscribe(new Subscriber<OpFeedChoiceInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(OpFeedChoiceInfo info) {
                if (isViewAttached()) getView().onDataLoaded(cursor, info);
            }
        }));
    }
}
