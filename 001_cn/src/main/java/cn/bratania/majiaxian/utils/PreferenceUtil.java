/*
 * Static access to one private SharedPreferences file named by APP_PREFERENCE. Each write opens an
 * editor and calls commit, which writes synchronously on the calling thread and returns whether
 * the write succeeded. Each read takes a default, and the short overloads supply "", -1, -1f or
 * false.
 */
package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.content.SharedPreferences.Editor;

public class PreferenceUtil {
    /** Preferences name */
    private static final String APP_PREFERENCE = "MAJIAXIAN";

    private PreferenceUtil() {
        // Throwing here also blocks creation through reflection.
        throw new AssertionError();
    }

    public static boolean putString(Context context, String key, String value) {
        Editor editor = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks until the value is written to disk, and false means it was not stored.
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        // A missing key returns "", the same as a stored empty string.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(APP_PREFERENCE,
                Context.MODE_PRIVATE).getString(key, defaultValue);
    }


    public static boolean putInt(Context context, String key, int value) {
        Editor editor = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }


    /**
     * There is no short overload for int, so callers always pass a default.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).getInt(key,
                defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        Editor editor = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as -1, so a stored -1 can't be told apart from an absent key.
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).getLong(key,
                defaultValue);
    }


    public static boolean putFloat(Context context, String key, float value) {
        Editor editor = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }


    public static float getFloat(Context context, String key) {
        // A missing key reads as -1f.
        return getFloat(context, key, -1f);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return context.getSharedPreferences(APP_PREFERENCE,
                Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        Editor editor = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBoolean(context, key, false);
    }


    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(APP_PREFERENCE,
                Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static boolean remove(Context context, String key) {
        Editor editor = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        return editor.commit();
    }

    public static void clear(Context context) {
        Editor editor = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.clear();
        // Unlike the other writes, this drops the commit result, so callers can't see a failed
        // clear.
        editor.commit();
    }
}
