package cn.bratania.majiaxian.cache;

import rx.functions.Func1;

/**
 * 忽略异常
 */
final class IgnoreErrorFunc implements Func1<Throwable, Object> {

    private static final IgnoreErrorFunc INSTANCE = new IgnoreErrorFunc();

    /**
     * @return the single instance
     */
    public static Func1 getInstance() {
        // The raw Func1 return type lets this one instance fit reads of any element type T.
        return INSTANCE;
    }

    // prevent instantiation outside of this class
    private IgnoreErrorFunc() {
    }

    @Override
    public Object call(Throwable err) {
        return ReservoirCache.returnNull(err);
    }
}
