package cn.bratania.majiaxian.utils;

import java.util.Locale;

public class DurationFormatter {

    /**
     * Milliseconds as "mm:ss".
     */
    public static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
