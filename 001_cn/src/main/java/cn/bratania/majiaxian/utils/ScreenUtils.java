package cn.bratania.majiaxian.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.gson.Gson;

import cn.bratania.majiaxian.model.DeviceAndAppInfo;

public class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int getResourceId(Context context, String name, String type, String packageName) {
        return context.getResources().getIdentifier(name, type, packageName);
    }

    /**
     * 当前设备和app包信息 (JSON)
     */
    public static String getDeviceInfo(Context context) {
        DeviceAndAppInfo info = new DeviceAndAppInfo();
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            info.appVersion = packageInfo.versionName;
            info.appVersionCode = packageInfo.versionCode;
        }
        info.manufacturer = Build.MANUFACTURER;
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.sdkInt = Build.VERSION.SDK_INT;
        info.sdkRelease = Build.VERSION.RELEASE;
        return new Gson().toJson(info);
    }

    public static String getUserAgent(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return context.getPackageName() + "/" + (packageInfo != null ? packageInfo.versionName : "")
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }
}
