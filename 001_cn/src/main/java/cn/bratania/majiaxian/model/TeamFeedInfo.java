/*
 * Holds a response envelope of code, msg and a list of FeedInfo.FeedEntity items; the int
 * constants 7 and 8 are exposed for callers, as nothing in this class reads them.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class TeamFeedInfo implements Serializable {

    public static final int TYPE_DIET = 7;
    public static final int TYPE_TWEET = 8;

    private int code;
    private String msg;
    private List<FeedInfo.FeedEntity> data;

    public void setData(List<FeedInfo.FeedEntity> data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<FeedInfo.FeedEntity> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
