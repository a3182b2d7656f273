/*
 * Declares the remote account, points, withdrawal and free-trial endpoints as a Retrofit interface
 * whose paths resolve against BASE_URL. Each method returns an RxJava 1 Observable. ApiFactory
 * builds the implementation with a Gson converter, the RxJava call adapter and the shared OkHttp
 * client from HttpClients, so every call passes through that client's interceptors. Form endpoints
 * send their parameter map as url-encoded fields, and path endpoints put the phone number into the
 * URL.
 */
package cn.bratania.majiaxian.api2;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.FreeStatusInfo;
import cn.bratania.majiaxian.model.LoginInfo;
import cn.bratania.majiaxian.model.PointInfo;
import cn.bratania.majiaxian.model.RegisterResultInfo;
import cn.bratania.majiaxian.model.RongCloudTokenInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 회원 시스템(User Center / UC) 관련 API 인터페이스입니다.
 */
public interface UserApi {

    /**
     * Retrofit requires the base URL to end with a slash, and the relative paths below, which have
     * no leading slash, are appended after it.
     */
    String BASE_URL = "https://api.example/";

    /**
     * Every entry of params becomes one form field, so the caller decides which field names the
     * server receives.
     */
    @FormUrlEncoded
    @POST("UC/users")
    rx.Observable<LoginInfo> login(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("UC/register")
    rx.Observable<RegisterResultInfo> register(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("UC/updatepwd")
    rx.Observable<BaseResultInfo> updatePassword(
            @FieldMap Map<String, String> params
    );

    /**
     * Retrofit URL-encodes phoneNumber and puts it in place of the path segment.
     */
    @GET("UC/indentifycode/{phoneNumber}")
    rx.Observable<BaseResultInfo> getVerificationCode(
            @Path("phoneNumber") String phoneNumber
    );

    @FormUrlEncoded
    @POST("UC/update")
    rx.Observable<BaseResultInfo> updateProfile(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("UC/bindwx")
    rx.Observable<BaseResultInfo> bindWeixin(
            @FieldMap Map<String, String> params
    );

    @GET("jifen/checkwxbind")
    rx.Observable<BaseResultInfo> checkWeixinBind();

    @FormUrlEncoded
    @POST("UC/bindtel")
    rx.Observable<BaseResultInfo> bindPhone(
            @FieldMap Map<String, String> params
    );

    // ========================================
    // 포인트
    // ========================================

    @GET("jifen/stat")
    rx.Observable<PointInfo> getPoints();

    // ========================================
    // 인출
    // ========================================

    @FormUrlEncoded
    @POST("withdrawals/withdrawals")
    rx.Observable<BaseResultInfo> withdraw(
            @FieldMap Map<String, String> params
    );

    // ========================================
    // 무료 체험
    // ========================================

    @GET("useractivity/free")
    rx.Observable<FreeStatusInfo> getFreeStatus();

    @GET("UC/rytoken")
    rx.Observable<RongCloudTokenInfo> getRongCloudToken();

    @GET("UC/updatecode/{phoneNumber}")
    rx.Observable<BaseResultInfo> sendUpdateCode(
            @Path("phoneNumber") String phoneNumber
    );

    // ========================================
    // API 생성 함수
    // ========================================

    class ApiFactory {
        /**
         * Builds a new Retrofit instance on every call. Gson reads dates with a literal Z suffix,
         * and serializeNulls writes null fields instead of omitting them.
         */
        public static UserApi create3() {
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .serializeNulls()
                    .create();

            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(HttpClients.getClient())
                    .build()
                    .create(UserApi.class);
        }
    }
}
