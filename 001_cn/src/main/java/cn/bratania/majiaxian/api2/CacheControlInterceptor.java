/*
 * Lets the OkHttp chain apply the cache-control handling in HttpClients through one shared,
 * stateless instance. The intercept method declares no checked exceptions, so any throwable from
 * the delegate, including IOException, is rethrown as it is rather than wrapped.
 */
package cn.bratania.majiaxian.api2;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * HttpClients.applyCacheControl(chain) 에 위임하는 싱글톤 인터셉터입니다.
 */
final class CacheControlInterceptor implements Interceptor {

    private static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor();

    private CacheControlInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            return HttpClients.applyCacheControl(chain);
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
