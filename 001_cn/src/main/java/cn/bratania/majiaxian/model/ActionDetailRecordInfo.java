/*
 * Holds one action record as plain fields with getters and setters and no logic: uid, times, an op
 * id, start and end values, type, difficulty, rest time, a part name and a day string. Nothing is
 * validated, so unset ints and longs read back as 0 and unset strings as null.
 */
package cn.bratania.majiaxian.model;

/**
 * 动作详情
 */
public class ActionDetailRecordInfo {

    /**
     * Reachable only through setRowId and getRowId; there is no getId or setId.
     */
    private int id;
    private int uid;
    private int times;
    private int opId;
    /**
     * startAt and endAt are stored as given, with no ordering between them enforced.
     */
    private long startAt;
    private long endAt;
    private  int type;
    private int difficulty;
    private long rest_time;
    private String part_name;

    private String day;

    public void setRowId(int id){
        this.id = id;
    };

    public int getRowId(){
        return id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }


    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getUid() {
        return uid;
    }

    public int getTimes() {
        return times;
    }

    public int getOpId() {
        return opId;
    }

    public long getStartAt() {
        return startAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public String getDay() {
        return day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public long getRest_time() {
        return rest_time;
    }

    public void setRest_time(long rest_time) {
        this.rest_time = rest_time;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }
}
