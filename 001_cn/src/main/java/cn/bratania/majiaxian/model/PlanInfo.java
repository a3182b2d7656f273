/*
 * A read-only view of one training plan and its detail entries. Every field has only a getter, so
 * values must come from outside the class, for example reflective JSON parsing. Fields that are
 * never set stay at zero or null.
 */
package cn.bratania.majiaxian.model;

import java.util.ArrayList;

public class PlanInfo {
    private int plan_id;
    private int user_plan_id;
    private String name;
    private int duration;
    private int days;
    private int level;
    private String level_name;
    private String feedback;
    private String start_at;
    private int finishedtimes;
    /**
     * This is held as a long, unlike the int duration and days fields.
     */
    private long action_time;
    private String img_url;
    private int nowdayindex;

    private String introUrl;
    private String introImageUrl;
    /**
     * It has no initializer, so getPlanDetail returns null rather than an empty list when no
     * details were supplied.
     */
    private ArrayList<PlanDetailInfo> plan_details ;

    public int getPlanId() {
        return plan_id;
    }

    public int getUser_plan_id() {
        return user_plan_id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public long getActionTime() {
        return action_time;
    }

    public int getDays() {
        return days;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return level_name;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getStartAt() {
        return start_at;
    }

    public int getFinishedTimes() {
        return finishedtimes;
    }

    public String getImgUrl() {
        return img_url;
    }

    public ArrayList<PlanDetailInfo> getPlanDetail() {
        return plan_details;
    }

    public int getNowdayindex() {
        return nowdayindex;
    }

    public String getIntroImageUrl() {
        return introImageUrl;
    }

    public String getIntroUrl() {
        return introUrl;
    }
}
