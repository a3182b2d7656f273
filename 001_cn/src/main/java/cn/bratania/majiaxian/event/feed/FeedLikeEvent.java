package cn.bratania.majiaxian.event.feed;

import cn.bratania.majiaxian.event.PlanEvents;

/**
 * A like or unlike of a feed; delivered to LikeChangedEvent subscribers too.
 */
public class FeedLikeEvent extends PlanEvents.LikeChangedEvent {

    public FeedLikeEvent(long feedId, boolean liked) {
        super(feedId, liked);
    }
}
