/*
 * Defines the course list table's columns and creates the table. Unlike the detail table, its
 * create statement is public, so other code can read it.
 */
package cn.bratania.majiaxian.db;

import android.database.sqlite.SQLiteDatabase;

public class CourseTable {

    public final static String tableName = "courseTable";

    public final static String idColumn = "_id"; // auto-increment

    /**
     * Not declared unique, so inserting the same course twice gives two rows.
     */
    public final static String courseIdColumn = "courseId";

    public final static String courseNameColumn = "courseName";

    public final static String courseDescColumn = "courseDesc";

    /**
     * The only text column that may be null. Name, description and image URL must be supplied on
     * insert.
     */
    public final static String courseSubDescColumn = "courseSubDesc";

    public final static String courseImageUrlColumn = "courseImageUrl";

    /**
     * Defaults to 1 when omitted. The quoted '1' is stored as integer 1 because of the column's
     * INTEGER affinity.
     */
    public final static String courseLockColumn = "courseLock";

    /**
     * IF NOT EXISTS leaves an existing table and its rows untouched when createTable runs again.
     */
    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS " + tableName + " ( " +
                    idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    courseIdColumn + " INTEGER NOT NULL, " +
                    courseNameColumn + " TEXT NOT NULL, " +
                    courseDescColumn + " TEXT NOT NULL, " +
                    courseSubDescColumn + " TEXT, " +
                    courseImageUrlColumn + " TEXT NOT NULL, " +
                    courseLockColumn + " INTEGER DEFAULT '1' )";

    /**
     * create Table
     */
    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        // create course table
        sqLiteDatabase.execSQL(createTableSql);
    }
}
