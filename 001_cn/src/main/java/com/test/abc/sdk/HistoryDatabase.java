/*
 * Tracks how often each bid has been shown within an expiry window, so that interstitials can be
 * frequency capped. recordShow upserts one row per bidId, and isShowable checks whether an
 * unexpired row has reached the cap; both read the interstitial settings from SdkState.
 */
package com.test.abc.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HistoryDatabase extends SQLiteOpenHelper {
    public HistoryDatabase(Context context, String name, int version) {
        super(context, name, new DefaultCursorFactory(), version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Any version change drops the history table, so all recorded counts are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
        createTable(db);
    }

    private void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE history;");
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE history (" +
                        "bidId INTEGER PRIMARY KEY, " +
                        "count INTEGER NOT NULL DEFAULT (0), " +
                        "expire LONG NOT NULL" +
                        ");");
    }

    public void recordShow(Integer bidId) {
        if (bidId == null) {
            return;
        }

        long now = System.currentTimeMillis();
        long newExpireTime = now + SdkState.state.frequencyCaps.interstitial.expiredTime;

        // If the bid has an unexpired row, count rises by one and expire is kept; otherwise the
        // row restarts at count 1 with expire set to now plus expiredTime. With expiredTime 60000
        // and bid 7: a show at 0 stores (7, 1, 60000), one at 1000 stores (7, 2, 60000), and one
        // at 70000 finds the row expired and stores (7, 1, 130000).
        String sql = String.format("INSERT OR REPLACE INTO history (bidId, count, expire)\n" +
                        "VALUES (\n" +
                        " %1$d,\n" +
                        " (CASE (SELECT COUNT() FROM history WHERE bidId = %1$d AND expire > %2$d)\n" +
                        "   WHEN 1 THEN (SELECT count + 1 FROM history WHERE bidId = %1$d)\n" +
                        "   ELSE 1 END),\n" +
                        " (CASE (SELECT COUNT() FROM history WHERE bidId = %1$d AND expire > %2$d)\n" +
                        "   WHEN 1 THEN (SELECT expire FROM history WHERE bidId = %1$d)\n" +
                        "   ELSE %3$d END)\n" +
                        ");\n"
                , bidId, now, newExpireTime);

        Log.d("database", "recordShow: " + sql);
        getWritableDatabase().execSQL(sql);
    }

    /**
     * Returns false only when an unexpired row has a count at or above the cap; a null bidId, a
     * missing row or an expired row counts as showable. With cap 3, three shows inside one window
     * give false until expire passes.
     */
    public boolean isShowable(Integer bidId) {
        if (bidId == null) {
            return true;
        }

        long now = System.currentTimeMillis();

        boolean result;
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT() FROM history WHERE bidId=? AND count>=? AND expire>?"
                , new String[]{
                        Integer.toString(bidId),
                        Integer.toString(SdkState.state.frequencyCaps.interstitial.cap),
                        Long.toString(now)
                }
        );

        try {
            result = !cursor.moveToFirst() || cursor.getInt(0) == 0;
        } finally {
            cursor.close();
        }

        return result;
    }
}
