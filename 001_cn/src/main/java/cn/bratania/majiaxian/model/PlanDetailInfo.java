package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a plan (date, day index, courses); as a server reply its data holds the plan details.
 */
public class PlanDetailInfo implements Serializable {

    private String date;
    private int dayIndex;
    private int actionAmount;
    private ArrayList<CourseInfo> courses;
    private int code;
    private String msg;
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public int getActionAmount() {
        return actionAmount;
    }

    public ArrayList<CourseInfo> getCourses() {
        return courses;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String plan_name;
        private String plan_img_url;
        private String star_plan_desc;
        private String before_url;
        private String after_url;
        private List<String> tag;
        private String web_url;

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getPlan_img_url() {
            return plan_img_url;
        }

        public String getStar_plan_desc() {
            return star_plan_desc;
        }

        public String getBefore_url() {
            return before_url;
        }

        public String getAfter_url() {
            return after_url;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getWeb_url() {
            return web_url;
        }
    }
}
