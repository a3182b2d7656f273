/*
 * A progress summary of the current plan: percent done, day counters, total seconds and a rest-day
 * flag. All of it is exposed through getters only.
 */
package cn.bratania.majiaxian.model;

public class TrainMainPageInfo {
    private int plan_id;
    private int user_plan_id;
    private String name;
    private int percent;
    private int totalsecond;
    private int nowday;
    private int totaldays;
    private int is_rest;

    public int getPlan_id() {
        return plan_id;
    }

    public int getUser_plan_id() {
        return user_plan_id;
    }

    public String getName() {
        return name;
    }

    public int getNowday() {
        return nowday;
    }

    public int getPercent() {
        return percent;
    }

    public int getTotaldays() {
        return totaldays;
    }
    public int getTotalsecond() {
        return totalsecond;
    }

    /**
     * Only the value 1 counts as rest; 0, 2 or any other number returns false.
     */
    public boolean isRest() {
        return is_rest == 1;
    }
}
