/*
 * Appends the data of each TeamFeedInfo from FeedPresenter.reloadByCode to the view's feed list
 * through appendFeeds, with no code check.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.feed.ClassFeedFragment;
import cn.bratania.majiaxian.model.TeamFeedInfo;

import rx.Subscriber;

class FeedTeamSubscriber extends Subscriber {

    FeedPresenter presenter;

    FeedTeamSubscriber(FeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handleTeamFeed((TeamFeedInfo) o);
    }

    /**
     * Requires the presenter's view to be a ClassFeedFragment, or the cast throws
     * ClassCastException.
     */
    public void handleTeamFeed(TeamFeedInfo feedInfo) {
        ((ClassFeedFragment)presenter.getView()).appendFeeds(feedInfo.getData());
    }
}
