package cn.bratania.majiaxian.cache;

import rx.functions.Func1;

/**
 * 过滤非null
 */
final class NonNullFilterFunc implements Func1<Object, Boolean> {

    private static final NonNullFilterFunc INSTANCE = new NonNullFilterFunc();

    /**
     * @return the single instance
     */
    public static Func1<Object, Boolean> getInstance() {
        return INSTANCE;
    }

    // prevent instantiation outside of this class
    private NonNullFilterFunc() {
    }

    /**
     * Returns true only for non-null values. The single stateless instance is shared by all reads.
     */
    @Override
    public Boolean call(Object value) {
        return MemoryCache.isNotNull(value);
    }
}
