/*
 * Shows the loaded feed in the FeedDetailPresenter's view. Completion and errors call nothing, so
 * a failed load leaves the screen as it was.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.FeedInfo;

import rx.Subscriber;

class FeedInfoSubscriber extends Subscriber<FeedInfo> {
    final FeedDetailPresenter presenter;

    FeedInfoSubscriber(FeedDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(FeedInfo feedInfo) {
        handleFeedInfo(feedInfo);
    }

    public void handleFeedInfo(FeedInfo feedInfo) {
        presenter.getView().showFeed(feedInfo);
    }
}
