/*
 * Shared, stateless RxJava error callback; it casts whatever it receives to Throwable and passes
 * it to UserInfoCache.printError, which prints the stack trace.
 */
package cn.bratania.majiaxian.im;

final class ErrorLogAction implements rx.functions.Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object object) {
        UserInfoCache.printError((Throwable)object);
    }
}
