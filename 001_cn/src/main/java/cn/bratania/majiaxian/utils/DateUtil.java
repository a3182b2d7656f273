package cn.bratania.majiaxian.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String formatNow(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    /**
     * A "yyyy-MM-dd" date is today's.
     */
    public static boolean isToday(String date) {
        return formatNow("yyyy-MM-dd").equals(date);
    }

    public static String getDay() {
        return formatNow("yyyy-MM-dd");
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * A time in seconds, as shown in the feeds: 刚刚, N分钟前, N小时前, N天前, then the date.
     */
    public static String relativeTime(long seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return formatMillis(seconds * 1000, "yyyy-MM-dd");
    }
}
