package cn.bratania.majiaxian.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import cn.bratania.majiaxian.model.RecordInfo;

/**
 * Local store of finished training actions, kept until RecordService has uploaded them. A row
 * with end time 0 is still running and is not uploaded.
 */
public class RecordDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "record.db";
    private static final int DB_VERSION = 1;

    public final static String tableName = "recordTable";

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS " + tableName + " ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uid TEXT, day TEXT, workout_record_id INTEGER DEFAULT 0, " +
                    "start_time INTEGER, end_time INTEGER, action_id INTEGER, times INTEGER, " +
                    "rest_time INTEGER DEFAULT 0, part TEXT, relax_level INTEGER DEFAULT 0, preview INTEGER DEFAULT 0 )";

    private static RecordDbHelper instance;

    public static synchronized RecordDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private RecordDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public int insertRecord(String uid, String day, long startTime, long endTime, int actionId, int times,
                            int restTime, String part, int relaxLevel, int preview) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("day", day);
        values.put("start_time", startTime);
        values.put("end_time", endTime);
        values.put("action_id", actionId);
        values.put("times", times);
        values.put("rest_time", restTime);
        values.put("part", part);
        values.put("relax_level", relaxLevel);
        values.put("preview", preview);
        return (int) getWritableDatabase().insert(tableName, null, values);
    }

    public int insertRecord(String uid, String day, long startTime, long endTime, int actionId, int times) {
        return insertRecord(uid, day, startTime, endTime, actionId, times, 0, null, 0, 0);
    }

    /** Ends a running record now. */
    public void commitRecord(long id) {
        update(id, "end_time", System.currentTimeMillis());
    }

    public void updateRestTime(long id, long restTime) {
        update(id, "rest_time", restTime);
    }

    public void updateRelaxLevel(long id, int relaxLevel) {
        update(id, "relax_level", relaxLevel);
    }

    private void update(long id, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update(tableName, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** The ended records, oldest first. */
    public List<RecordInfo> getFinishedRecords() {
        List<RecordInfo> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(tableName, null, "end_time > ?", new String[]{"0"},
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                RecordInfo info = new RecordInfo();
                info.id = cursor.getInt(cursor.getColumnIndex("_id"));
                info.uid = cursor.getString(cursor.getColumnIndex("uid"));
                info.day = cursor.getString(cursor.getColumnIndex("day"));
                info.workout_record_id = cursor.getLong(cursor.getColumnIndex("workout_record_id"));
                info.start_time = cursor.getLong(cursor.getColumnIndex("start_time"));
                info.end_time = cursor.getLong(cursor.getColumnIndex("end_time"));
                info.action_id = cursor.getInt(cursor.getColumnIndex("action_id"));
                info.times = cursor.getInt(cursor.getColumnIndex("times"));
                info.rest_time = cursor.getLong(cursor.getColumnIndex("rest_time"));
                info.part = cursor.getString(cursor.getColumnIndex("part"));
                info.relax_level = cursor.getInt(cursor.getColumnIndex("relax_level"));
                info.preview = cursor.getInt(cursor.getColumnIndex("preview"));
                records.add(info);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    public void deleteRecords(int[] ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (int id : ids) {
            db.delete(tableName, "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
