/*
 * Builds and caches two OkHttpClients. The one from getClient, used by ApiService, persists
 * cookies in a cookie store, keeps a 10 MiB disk cache in the app cache directory, and passes the
 * stored uid to a header interceptor. It also sets a User-Agent, rewrites Cache-Control and logs
 * headers. The one from getPlainClient only adds a retry for host names that fail to resolve. The
 * static helpers below hold the cache-control, User-Agent and unknown-host retry steps as
 * interceptor logic.
 */
package cn.bratania.majiaxian.api2;

import android.util.Patterns;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ScreenUtils;

import com.echo.common.util.NetUtils;
import com.echo.common.util.retrofit.ClientWrapper;
import com.echo.common.util.retrofit.CookieStoreFactory;
import com.echo.common.util.retrofit.HeaderInterceptor;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClients {

    private static OkHttpClient cachedClient = null;

    /**
     * Built once under the class lock, and later calls return the same client. uid is read from
     * preferences for each request, so the header names the user logged in now.
     */
    public static synchronized OkHttpClient getClient() {
        if (cachedClient != null) {
            return cachedClient;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors added with addInterceptor run once per call before the cache, in the order
        // added. So the cache sees the rewritten Cache-Control header, and the logger, added
        // later, sees the request after CacheControlInterceptor. Those added with
        // addNetworkInterceptor run only when a request actually reaches the network, so cache
        // hits skip the uid and User-Agent steps. Only read and write timeouts are raised to 100
        // seconds; the connect timeout keeps OkHttp's default.
        builder
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(
                        new CookieManager(
                                CookieStoreFactory.create(MainApplication.getAppContext()), CookiePolicy.ACCEPT_ALL)))
                .addNetworkInterceptor(chain ->
                        new HeaderInterceptor(
                                "from_source",
                                PreferenceUtil.getString(MainApplication.getAppContext(), "uid")
                        ).intercept(chain)
                )
                .cache(
                        new Cache(
                                MainApplication.getAppContext().getCacheDir(),
                                10L * 1024 * 1024L // 10MiB
                        )
                )
                .addInterceptor(CacheControlInterceptor.getInstance())
                .addNetworkInterceptor(UserAgentInterceptor.getInstance());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        builder.addInterceptor(loggingInterceptor);
        cachedClient = ClientWrapper.wrap(builder.build());
        return cachedClient;
    }

    /**
     * Online, it asks for a response at most 60 seconds old. Offline, only-if-cached with
     * max-stale 604800 (7 × 24 × 3600 seconds) accepts a cached copy up to a week stale. If no
     * cached copy fits, OkHttp answers with a 504 instead of going to the network.
     */
    static Response applyCacheControl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (NetUtils.isConnected(MainApplication.getAppContext())) {
            // 有网络，有缓存，则直接获取一分钟前的
            request = request
                    .newBuilder()
                    .header("Cache-Control", "public, max-age=" + 60)
                    .build();
        } else {
            // 无网络，有缓存，则直接获取七天前的
            request = request
                    .newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 604800)
                    .build();
        }
        return chain.proceed(request);
    }

    static Response addUserAgent(Interceptor.Chain chain) throws IOException {
        return chain.proceed(
                chain.request()
                        .newBuilder()
                        .header("User-Agent", ScreenUtils.getUserAgent(MainApplication.getAppContext()))
                        .build()
        );
    }

    private static OkHttpClient plainClient = null;

    public static synchronized OkHttpClient getPlainClient() {
        if (plainClient != null) {
            return plainClient;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(RetryOnUnknownHostInterceptor.getInstance());
        plainClient = builder.build();
        return plainClient;
    }

    // 域名无法解析时，非 IP 地址的请求改用备用请求重试
    static Response retryOnUnknownHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (UnknownHostException e) {
            String host = request.url().host();
            if (Patterns.IP_ADDRESS.matcher(host).matches()) {
                throw e;
            }
            response = chain.proceed(MainApplication.fallbackRequest(request));
        }
        return response;
    }
}
