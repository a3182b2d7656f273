package cn.bratania.majiaxian.model;

import java.io.Serializable;

public class ServiceStatusInfo implements Serializable {

    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
