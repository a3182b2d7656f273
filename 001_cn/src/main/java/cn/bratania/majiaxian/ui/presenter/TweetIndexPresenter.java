package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.TabTweetIndexFragment;
import cn.bratania.majiaxian.model.TabTweetIndexInfo;

import rx.Subscriber;

public class TweetIndexPresenter extends BasePresenter<TabTweetIndexFragment> {

    public void loadIndex() {
        subscriptions.add(dataManager.fetchTabTweetIndex()
                .subscribe(new Subscriber<TabTweetIndexInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(TabTweetIndexInfo info) {
                        if (isViewAttached()) getView().showIndex(info);
                    }
                }));
    }
}
