package cn.bratania.majiaxian.config;

public class AppConfig {

    /** Id of the action record being written. */
    public static long currentIndex;
}
