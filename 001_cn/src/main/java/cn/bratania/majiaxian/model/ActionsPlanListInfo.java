package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class ActionsPlanListInfo implements Serializable {

    private int code;
    private String msg;
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private int course_id;
        private String course_name;
        private String bg_img;
        private int duration;
        private int action_count;

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getBg_img() {
            return bg_img;
        }

        public int getDuration() {
            return duration;
        }

        public int getAction_count() {
            return action_count;
        }
    }
}
