package cn.bratania.majiaxian.cache;

public class ContentCache {

    /** Id of the training record being written. */
    public static long recordId;
}
