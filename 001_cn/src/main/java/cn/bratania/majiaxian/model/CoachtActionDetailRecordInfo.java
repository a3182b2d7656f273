/*
 * Plain mutable record of one action entry: ids, a count, start and end times as longs, and a day
 * string; no constructor sets anything.
 */
package cn.bratania.majiaxian.model;

public class CoachtActionDetailRecordInfo {

    /**
     * The id field is reached only through setRowId and getRowId, not through methods named after
     * it.
     */
    private int id;
    private int uid;
    private int times;
    private int opId;
    /**
     * Nothing here checks that endAt is at or after startAt.
     */
    private long startAt;
    private long endAt;
    private String day;

    public void setRowId(int id)
    {
        this.id = id;
    }

    public int getRowId()
    {
        return this.id;
    }

    public void setUid(int uid)
    {
        this.uid = uid;
    }
    public void setTimes(int times)
    {
        this.times = times;
    }
    public void setOpId(int opId)
    {
        this.opId = opId;
    }
    public void setStartAt(long startAt)
    {
        this.startAt = startAt;
    }
    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setDay(String day){
        this.day = day;
    }

    public int getUid()
    {
        return this.uid;
    }
    public int getTimes()
    {
        return this.times;
    }
    public int getOpId()
    {
        return this.opId;
    }
    public long getStartAt()
    {
        return this.startAt;
    }
    public long getEndAt() {
        return this.endAt;
    }
    public String getDay(){
        return this.day;
    }
}
