/*
 * Wraps HttpClients.addUserAgent as a stateless OkHttp interceptor that is handed out as a single
 * shared instance. Because intercept declares no checked exceptions, failures from the delegate
 * pass through the unchecked rethrow instead of being wrapped.
 */
package cn.bratania.majiaxian.api2;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * HttpClients.addUserAgent(chain) 에 위임하는 싱글톤 인터셉터입니다.
 */
final class UserAgentInterceptor implements Interceptor {

    private static final UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

    private UserAgentInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            return HttpClients.addUserAgent(chain);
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
