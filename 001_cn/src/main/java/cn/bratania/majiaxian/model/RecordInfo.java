package cn.bratania.majiaxian.model;

import java.io.Serializable;

/**
 * Element type of the stored workout record list.
 */
public class RecordInfo implements Serializable {
    /** Local row id; not uploaded. */
    public transient int id;
    public String uid;
    public String day;
    public long workout_record_id;
    public long start_time;
    public long end_time;
    public int action_id;
    public int times;
    public long rest_time;
    public String part;
    public int relax_level;
    public int preview;
}
