package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class DailyDietNavInfo implements Serializable {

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
        private String day;
        private String show;
        private String show1;

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay() {
            return day;
        }

        public String getShow() {
            return show;
        }

        public String getShow1() {
            return show1;
        }
    }
}
