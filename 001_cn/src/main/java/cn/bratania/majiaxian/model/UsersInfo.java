package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class UsersInfo implements Serializable {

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
        private String uid;
        private String name;
        private String head_url;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }
    }
}
