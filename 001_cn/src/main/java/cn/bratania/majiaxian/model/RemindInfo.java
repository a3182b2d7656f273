package cn.bratania.majiaxian.model;

import java.io.Serializable;

public class RemindInfo implements Serializable {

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
        private String uid;
        private String check_switch;
        private String sport_switch;
        private String diet_switch;
        private String feed_switch;
        private String sport_time;
        private String breakfast_time;
        private String lunch_time;
        private String dinner_time;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCheck_switch(String check_switch) {
            this.check_switch = check_switch;
        }

        public void setSport_switch(String sport_switch) {
            this.sport_switch = sport_switch;
        }

        public void setDiet_switch(String diet_switch) {
            this.diet_switch = diet_switch;
        }

        public void setFeed_switch(String feed_switch) {
            this.feed_switch = feed_switch;
        }

        public void setSport_time(String sport_time) {
            this.sport_time = sport_time;
        }

        public void setBreakfast_time(String breakfast_time) {
            this.breakfast_time = breakfast_time;
        }

        public void setLunch_time(String lunch_time) {
            this.lunch_time = lunch_time;
        }

        public void setDinner_time(String dinner_time) {
            this.dinner_time = dinner_time;
        }

        public String getUid() {
            return uid;
        }

        public String getCheck_switch() {
            return check_switch;
        }

        public String getSport_switch() {
            return sport_switch;
        }

        public String getDiet_switch() {
            return diet_switch;
        }

        public String getFeed_switch() {
            return feed_switch;
        }

        public String getSport_time() {
            return sport_time;
        }

        public String getBreakfast_time() {
            return breakfast_time;
        }

        public String getLunch_time() {
            return lunch_time;
        }

        public String getDinner_time() {
            return dinner_time;
        }
    }
}
