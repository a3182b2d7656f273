package cn.bratania.majiaxian.event;

/**
 * Bus events about plans, payment and feeds. The type alone is the signal unless a field is given.
 */
public class PlanEvents {

    public static class PayEvent {
    }

    public static class WorkoutUpdatedEvent {
    }

    public static class DataChangedEvent {
    }

    public static class LoginEvent2 {
    }

    public static class FeedDeletedEvent {
        public long feedId;

        public FeedDeletedEvent(long feedId) {
            this.feedId = feedId;
        }
    }

    public static class CommentAddedEvent {
        public long feedId;

        public CommentAddedEvent(long feedId) {
            this.feedId = feedId;
        }
    }

    public static class LikeChangedEvent {
        public long feedId;
        public boolean liked;

        public LikeChangedEvent(long feedId, boolean liked) {
            this.feedId = feedId;
            this.liked = liked;
        }
    }
}
