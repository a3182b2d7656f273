package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class TabCoachInfo implements Serializable {

    private int code;
    private String msg;
    /** The coaches of the user's service. */
    private List<MyCoachListInfo.DataEntity> data;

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

    public List<MyCoachListInfo.DataEntity> getData() {
        return data;
    }
}
