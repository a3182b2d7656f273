/*
 * Holds a status code, message, string-to-string map and timestamp; only timeStamp has a setter,
 * the others only getters.
 */
package cn.bratania.majiaxian.model;

import java.util.Map;

public class DnsInfo {

    private int code;
    private Map<String, String> data;
    private String msg;
    private long timeStamp;

    public int getCode() {
        return code;
    }


    public Map<String, String> getData() {
        return data;
    }


    public String getMsg() {
        return msg;
    }


    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
