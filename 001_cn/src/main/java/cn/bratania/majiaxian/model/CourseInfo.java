package cn.bratania.majiaxian.model;

import java.io.Serializable;

/**
 * One course of a plan day. Fields are package-visible so LocalCourseInfo can fill them directly.
 */
public class CourseInfo implements Serializable {

    int id;
    String name;
    String desc;
    String subdesc;
    boolean lock;
    String introUrl;
    int sort_no;
    int percent;
    long duration;
    int action_amount;
    CourseDetailInfo courseDetailInfo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubdesc() {
        return subdesc;
    }

    public int getSort_no() {
        return sort_no;
    }

    public int getPercent() {
        return percent;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public int getAction_amount() {
        return action_amount;
    }

    public void setCourseDetailInfo(CourseDetailInfo courseDetailInfo) {
        this.courseDetailInfo = courseDetailInfo;
    }

    public CourseDetailInfo getCourseDetailInfo() {
        return courseDetailInfo;
    }
}
