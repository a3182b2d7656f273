/*
 * Event types grouped as static nested classes. An event's class tells what happened, and its
 * fields or getter carry any payload. The empty classes carry no data, so a receiver learns only
 * that the event occurred. Payloads are set in the constructor. All payload fields except
 * TextEvent's stay public and mutable, so any receiver can change a shared instance.
 */
package cn.bratania.majiaxian.d;

public class Events {
    public static class LoginEvent {
    }

    public static class DataEvent {
    }

    public static class DurationEvent {
        public long durationMillis;
        public DurationEvent(long durationMillis) {
            this.durationMillis = durationMillis;
        }
    }

    public static class TimestampEvent {
        public long timestamp;
        public TimestampEvent(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class ToggleEvent {
        public boolean enabled;
        public long sequence;

        /**
         * Arguments come sequence first and then enabled, the reverse of the field order, so
         * swapping them by mistake mixes up the two values.
         */
        public ToggleEvent(long sequence, boolean enabled) {
            this.sequence = sequence;
            this.enabled = enabled;
        }
    }

    public static class TabSwitchEvent {
        public String tabName;
        /**
         * Intended values for tabName. The constructor accepts any string and does not check it
         * against these.
         */
        public final static String tabTrain = "tab_train";
        public final static String tabCoach = "tab_coach";
        public final static String tabFriend = "tab_friend";

        public TabSwitchEvent(String tabName) {
            this.tabName = tabName;
        }
    }

    public static class TextEvent {
        /**
         * Private and exposed only through a getter, so the text cannot change after construction.
         */
        private String text;

        public TextEvent(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class HeartRateEvent {
    }

    public static class WeightEvent {
    }

    public static class MoneyEvent {
    }

    public static class FeedbackEvent {
    }

    public static class GoalEvent {
    }

    public static class SessionEvent {
    }

    public static class VideoEvent {
    }

    public static class OrderEvent {
    }

    public static class CoachEvent {
    }

    public static class QuizEvent {
    }

    public static class AlarmEvent {
    }

    public static class NotificationEvent {
    }

    public static class PurchaseEvent {
    }

    public static class JoinEvent {
    }

    public static class InviteEvent {
    }

    public static class ChatEvent {
    }

    public static class ReplyEvent {
    }

    public static class TrainEvent {
    }
}
