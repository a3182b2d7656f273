package cn.bratania.majiaxian.model;

import java.io.Serializable;

public class QiniuInfo implements Serializable {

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
        private String token;
        private String base_url;

        public String getToken() {
            return token;
        }

        public String getBase_url() {
            return base_url;
        }
    }
}
