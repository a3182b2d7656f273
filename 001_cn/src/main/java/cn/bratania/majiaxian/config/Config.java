package cn.bratania.majiaxian.config;

public class Config {

    /** Action id of a rest between actions. */
    public static final int ACTION_ID_REST = 0;
}
