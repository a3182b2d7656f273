/*
 * Holds a plan navigation response: a status code, a message and a list of day entries, each with
 * a plan name, duration, uid, two day strings and a show type. getShowTypeString turns a show type
 * into a Chinese label, and isToday tests an entry's display day.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class PlanNavInfo implements Serializable {
    /**
     * The six codes cover the range -3 to 2: three negative values, then 0, 1 and 2.
     */
    public static final int SHOW_TYPE_NO_PLAN = -1; //无计划
    public static final int SHOW_TYPE_NOT_FINISH = -2; //未完成
    public static final int SHOW_TYPE_NOT_START = -3; //未开始
    public static final int SHOW_TYPE_FINISH = 0; //已完成
    public static final int SHOW_TYPE_REST = 1; //已休息
    public static final int SHOW_TYPE_NO_HOLIDAY = 2; //已请假


    /**
     * Returns the label for each of the six codes and null for anything else, e.g. 3 or -4 gives
     * null, so callers that display the result must handle null.
     */
    public static String getShowTypeString(int showType) {
        String showTyepString = null;
        switch (showType) {
            case SHOW_TYPE_FINISH :
                showTyepString = "完成";
                break;
            case SHOW_TYPE_NOT_FINISH :
                showTyepString = "未完成";
                break;
            case SHOW_TYPE_NO_HOLIDAY :
                showTyepString = "请假";
                break;
            case SHOW_TYPE_REST :
                showTyepString = "休息";
                break;
            case SHOW_TYPE_NOT_START :
                showTyepString = "未开始";
                break;
            case SHOW_TYPE_NO_PLAN :
                showTyepString = "无计划";
                break;
        }
        return showTyepString;
    }

    private int code;
    private String msg;


    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Declared after its accessors, which makes no difference; it is null until setData is called.
     */
    private List<DataEntity> data;

    public static class DataEntity  implements  Serializable{
        private String planName;
        private int duration;
        private int uid;
        private String showDay;
        private int showType;
        private String day;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setShowDay(String showDay) {
            this.showDay = showDay;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getPlanName() {
            return planName;
        }

        public int getDuration() {
            return duration;
        }

        public String getShowDay() {
            return showDay;
        }

        public int getShowType() {
            return showType;
        }

        public String getDay() {
            return day;
        }

        /**
         * Returns true when showDay contains the fixed Chinese text for today anywhere, so a
         * longer display string still matches; showDay must be set first, because a null value
         * throws NullPointerException.
         */
        public boolean isToday(){
            return this.showDay.contains("今天");
        }
    }
}
