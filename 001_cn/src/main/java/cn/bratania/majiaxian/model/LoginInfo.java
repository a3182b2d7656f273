package cn.bratania.majiaxian.model;

import java.io.Serializable;

public class LoginInfo implements Serializable {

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
        private String token;
        private String name;
        private String head_url;
        private int sex;
        private int role;
        private int bind;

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

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }

        public int getSex() {
            return sex;
        }

        public int getRole() {
            return role;
        }

        public int getBind() {
            return bind;
        }
    }
}
