/*
 * Defines a table that stores each course's actions as text against a course id, and creates it on
 * a given database.
 */
package cn.bratania.majiaxian.db;

import android.database.sqlite.SQLiteDatabase;

public class CourseDetailTable {

    public final static String tableName = "courseDetailTable";

    /**
     * AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
     */
    public final static String idColumn = "_id"; // auto-increment

    /**
     * Not unique, so several rows may share one course id.
     */
    public final static String courseIdColumn = "courseId";

    public final static String courseActionsColumn = "courseActions";

    /**
     * Both courseId and courseActions are NOT NULL, so an insert missing either of them fails.
     */
    private static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS " + tableName + " ( " +
                    idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    courseIdColumn + " INTEGER NOT NULL, " +
                    courseActionsColumn + " TEXT NOT NULL )";

    /**
     * create Table
     */
    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        // create course detail table
        sqLiteDatabase.execSQL(createTableSql);
    }
}
