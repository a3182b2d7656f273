/*
 * Opens the app's SQLite database file and builds the course and course detail tables the first
 * time the file is created.
 */
package cn.bratania.majiaxian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this value with the stored version. Raising it calls onUpgrade on
     * existing databases instead of onCreate, so schema changes must be applied there.
     */
    private static final int databaseVersion = 1;

    private static final String databaseName = "majiaxian.db";

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        CourseTable.createTable(sqLiteDatabase);
        CourseDetailTable.createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
