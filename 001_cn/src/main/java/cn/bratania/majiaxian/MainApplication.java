package cn.bratania.majiaxian;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.helper.MediaHelper;
import cn.bratania.majiaxian.receiver.AlarmRepeatReceiver;
import cn.bratania.majiaxian.im.RongImManager;
import io.rong.imkit.RongIM;
import cn.bratania.majiaxian.model.CourseInfo;
import cn.bratania.majiaxian.model.LoginInfo;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.model.RegisterResultInfo;
import cn.bratania.majiaxian.model.TrainMainPageInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.popup.PopupManager;
import cn.bratania.majiaxian.router.Router;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.jpush.android.api.JPushInterface;
import com.umeng.analytics.MobclickAgent;
import okhttp3.Request;

/**
 * Holds the login state (kept in the preferences) and the state shared by the training screens.
 */
public class MainApplication extends Application {

    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    private static MainApplication instance;
    private static boolean mainActivityRunning;
    public static int screenWidth;

    public IWXAPI wxApi;

    // 训练
    public WorkoutInfo workoutInfo;
    public int currentActionIndex;
    public String day;
    public String planDate;
    public int courseId;
    public int planIndex;
    public long courseStartTime;
    public long trainStartTime;
    public long workoutRecordId;
    public boolean isCourseMode;
    public CourseInfo currentCourseInfo;
    public TrainMainPageInfo trainMainPageInfo;

    // 用户与服务状态，只由服务器返回值设置
    public boolean isVip;
    public boolean isMember;
    public boolean free;
    public boolean hasCoach;
    public boolean hasService;
    public String serviceId;
    public boolean isCoachSignedUp;
    public String coachUrl;
    public MyCoachListInfo myCoachList;
    public int teamId;

    // 支付
    public boolean isMoneyMall;
    public float price;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        ImageLoader.initPicasso(this);
        MediaHelper.init();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .init(ImageLoaderConfiguration.createDefault(this));
        ApiManager.getInstance().init(this, CACHE_SIZE,
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isLowRamDevice());
        Router.initRouter(this);
        PopupManager.getInstance().init(this);
        RongIM.init(this);
        RongImManager.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, "");

        JPushInterface.init(this);
        if (isLogin()) {
            setPushAlias();
        }
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(PreferenceUtil.getString(instance, "uid"));
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void saveLoginInfo(LoginInfo loginInfo, String loginType) {
        LoginInfo.DataEntity data = loginInfo.getData();
        PreferenceUtil.putString(instance, "uid", "" + data.getUid());
        PreferenceUtil.putString(instance, "name", data.getName());
        PreferenceUtil.putString(instance, "headImg", data.getHead_url());
        PreferenceUtil.putInt(instance, "sex", data.getSex());
        PreferenceUtil.putInt(instance, "role", data.getRole());
        PreferenceUtil.putString(instance, "loginType", loginType);
        instance.setPushAlias();
    }

    public static void saveRegisterInfo(RegisterResultInfo registerResultInfo) {
        PreferenceUtil.putString(instance, "uid", "" + registerResultInfo.getData().getUid());
        instance.setPushAlias();
    }

    private void setPushAlias() {
        JPushInterface.setAlias(this, PreferenceUtil.getString(this, "uid"), new TagAliasResultCallback(this));
    }

    public void logout() {
        PreferenceUtil.clear(this);
        JPushInterface.setAlias(this, "", new TagAliasResultCallback(this));
        isVip = false;
        isMember = false;
        free = false;
        hasCoach = false;
        isCoachSignedUp = false;
        myCoachList = null;
        trainMainPageInfo = null;
    }

    public void clearCache() {
        deleteFiles(getCacheDir());
        deleteFiles(new File(getFilesDir(), "videos_cache"));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }

    public void recordPayEvent(boolean paid, float price, String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("price", String.valueOf(price));
        MobclickAgent.onEvent(this, paid ? "pay_success" : "pay_start", params);
    }

    /**
     * Sets the same alarm again for the next day.
     */
    public void handleAlarm() {
        PendingIntent operation = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmRepeatReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, operation);
    }

    /**
     * The request again, with the host replaced by the address HttpDNS knows for it (the Host
     * header keeps the name); unchanged when there is none.
     */
    public static Request fallbackRequest(Request request) {
        String host = request.url().host();
        String ip = HttpDns.getService(instance, "").getIpByHostAsync(host);
        if (TextUtils.isEmpty(ip)) {
            return request;
        }
        return request.newBuilder()
                .url(request.url().newBuilder().host(ip).build())
                .header("Host", host)
                .build();
    }

    public static void setInForeground(boolean running) {
        mainActivityRunning = running;
    }

    public static boolean isMainActivityRunning() {
        return mainActivityRunning;
    }
}
