/*
 * Cursor factory for HistoryDatabase that builds plain SQLiteCursor objects and chooses the
 * constructor by platform level.
 */
package com.test.abc.sdk;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.Build;

class DefaultCursorFactory implements SQLiteDatabase.CursorFactory {
    @Override
    @TargetApi(11)
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        // API 11 and later use the constructor without the database argument, and older releases
        // use the four-argument one.
        if (Build.VERSION.SDK_INT >= 11) {
            return new SQLiteCursor(masterQuery, editTable, query);
        } else {
            return new SQLiteCursor(db, masterQuery, editTable, query);
        }
    }
}
