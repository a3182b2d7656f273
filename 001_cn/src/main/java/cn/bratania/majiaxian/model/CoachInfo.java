/*
 * Holds a coach summary response: a status code, a message and one data block with counts, a
 * level, a name and a head image URL.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;

/**
 * Serializable, so a response can be written whole with ObjectOutputStream; neither class declares
 * a serialVersionUID, so the default computed one applies.
 */
public class CoachInfo implements Serializable{

    private DataEntity data;
    private int code;
    private String msg;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * An inner class, so each DataEntity holds a hidden reference to its CoachInfo; serializing a
     * DataEntity alone also writes that enclosing CoachInfo, and creating one needs coach.new
     * DataEntity().
     */
    public class DataEntity implements Serializable{
        private int groupCount;
        private int remarkCount;
        private String coachName;
        private int dayCount;
        /**
         * An int with no range checks; an unset level reads as 0.
         */
        private int coachLevel;
        private String coachHeadUrl;

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public void setCoachHeadUrl(String coachHeadUrl) {
            this.coachHeadUrl = coachHeadUrl;
        }

        public void setCoachLevel(int coachLevel) {
            this.coachLevel = coachLevel;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public void setRemarkCount(int remarkCount) {
            this.remarkCount = remarkCount;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public String getCoachHeadUrl() {
            return coachHeadUrl;
        }

        public int getCoachLevel() {
            return coachLevel;
        }

        public String getCoachName() {
            return coachName;
        }

        public int getDayCount() {
            return dayCount;
        }

        public int getRemarkCount() {
            return remarkCount;
        }
    }
}
