package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.tweet.FeedDetailActivity;

public class FeedDetailPresenter extends BasePresenter<FeedDetailActivity> {

    public void praiseFeed(long feedId) {
        subscriptions.a(
                dataManager.removeFeed(feedId)
                        .b(new FeedIdResultSubscriber(this, feedId))
        );
    }

    public void cancelPraiseFeed(long feedId) {
        subscriptions.a(
                dataManager.likeFeed(feedId)
                        .b(new FeedIdSecondResultSubscriber(this, feedId))
        );
    }

    public void likeComment(int position) {
        subscriptions.a(
                dataManager.unfollowUser(position)
                        .b(new FeedPositionResultSubscriber(this, position))
        );
    }

    public void unlikeComment(int position) {
        subscriptions.a(
                dataManager.blockUser(position)
                        .b(new FeedPositionAltResultSubscriber(this, position))
        );
    }

    public void deleteComment(int position) {
        subscriptions.a(
                dataManager.reportUser(position)
                        .b(new FeedPositionThirdResultSubscriber(this, position))
        );
    }

    public void loadFeedDetail(long feedId) {
        subscriptions.a(
                dataManager.fetchFeed(feedId)
                        .b(new FeedInfoSubscriber(this))
        );
    }
}
