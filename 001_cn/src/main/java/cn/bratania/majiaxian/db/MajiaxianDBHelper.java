/*
 * Opens the SQLite database file named by DB_NAME at version 1 and, on first creation, creates the
 * course and course detail tables.
 */
package cn.bratania.majiaxian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MajiaxianDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "majiaxian.db";
    private static final int DB_VERSION = 1;

    public MajiaxianDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Both tables are created in the same onCreate call, which SQLiteOpenHelper runs once when
        // the database file does not yet exist.
        CourseTable.createTable(sqLiteDatabase);
        CourseDetailTable.createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
