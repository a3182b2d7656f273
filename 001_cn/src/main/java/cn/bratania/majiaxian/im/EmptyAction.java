/*
 * Shared, stateless RxJava completion callback; running it only calls UserInfoCache.doNothing, so
 * a finished user fetch does nothing further.
 */
package cn.bratania.majiaxian.im;

final class EmptyAction implements rx.functions.Action0 {
    private static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {
    }

    public static rx.functions.Action0 getInstance() {
        return INSTANCE;
    }

    @Override public void call() {
        UserInfoCache.doNothing();
    }
}
