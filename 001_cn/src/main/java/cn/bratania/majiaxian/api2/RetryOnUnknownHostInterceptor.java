/*
 * Exposes HttpClients.retryOnUnknownHost as an OkHttp interceptor through one shared instance,
 * which works because the class keeps no state. Whatever the delegate throws, checked or not,
 * leaves intercept unchanged, so callers still see the original exception type.
 */
package cn.bratania.majiaxian.api2;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * HttpClients.retryOnUnknownHost(chain) 에 위임하는 싱글톤 인터셉터입니다.
 */
final class RetryOnUnknownHostInterceptor implements Interceptor {

    private static final RetryOnUnknownHostInterceptor INSTANCE = new RetryOnUnknownHostInterceptor();

    private RetryOnUnknownHostInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            return HttpClients.retryOnUnknownHost(chain);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 검사 예외를 감싸지 않고 그대로 다시 던집니다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
