/*
 * Event payload types posted and received over EventBus. A subscriber picks an event by the
 * parameter type of its onEvent method, so most of these classes carry no data.
 */
package cn.bratania.majiaxian.constant;

public class MessageEvent {
    public static class LoginComplete {

    }

    public static class LogoutComplete {

    }

    public static class SelectPlanComplete {

    }

    public static class SelectPlanFail {

    }

    public static class DownloadVideoComplete {

    }

    public static class ReUpdateMainTrainPageInfo {

    }

    public static class UpdateTrainMainPageInfoComplete {

    }

    /**
     * Carries the finished course's id and its sort number; PlanCourseFragment uses sortNo as the
     * course's index in the day's list.
     */
    public static class FinishCourse {
        public final int courseId;
        public final int sortNo;

        public FinishCourse(int courseId, int sortNo) {
            this.courseId = courseId;
            this.sortNo = sortNo;
        }
    }

    public static class RestComplete {

    }

    public static class FinishPlan {

    }

}
