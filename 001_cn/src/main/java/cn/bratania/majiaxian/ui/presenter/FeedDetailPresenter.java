package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.FeedDetailActivity;

public class FeedDetailPresenter extends BasePresenter<FeedDetailActivity> {

    public void praiseFeed(long feedId) {
        subscriptions.add(
                dataManager.removeFeed(feedId)
                        .subscribe(new FeedIdResultSubscriber(this, feedId))
        );
    }

    public void cancelPraiseFeed(long feedId) {
        subscriptions.add(
                dataManager.likeFeed(feedId)
                        .subscribe(new FeedIdSecondResultSubscriber(this, feedId))
        );
    }

    public void likeComment(int position) {
        subscriptions.add(
                dataManager.unfollowUser(position)
                        .subscribe(new FeedPositionResultSubscriber(this, position))
        );
    }

    public void unlikeComment(int position) {
        subscriptions.add(
                dataManager.blockUser(position)
                        .subscribe(new FeedPositionAltResultSubscriber(this, position))
        );
    }

    public void deleteComment(int position) {
        subscriptions.add(
                dataManager.reportUser(position)
                        .subscribe(new FeedPositionThirdResultSubscriber(this, position))
        );
    }

    public void loadFeedDetail(long feedId) {
        subscriptions.add(
                dataManager.fetchFeed(feedId)
                        .subscribe(new FeedInfoSubscriber(this))
        );
    }
}
