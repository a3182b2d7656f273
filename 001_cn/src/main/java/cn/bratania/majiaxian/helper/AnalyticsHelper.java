/*
 * Static wrappers that report named events to the Umeng analytics agent, using the application
 * instance as context.
 */
package cn.bratania.majiaxian.helper;

import android.text.TextUtils;

import cn.bratania.majiaxian.MainApplication;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    public AnalyticsHelper() {
    }

    public static void onEvent(String event) {
        MobclickAgent.onEvent(MainApplication.getInstance(), event);
    }

    /**
     * If the event, parameter name or value is null or empty, nothing is sent, so a partly filled
     * event is never recorded.
     */
    public static void onEventWithParam(String event, String name, String value) {
        if(!TextUtils.isEmpty(event) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            Map<String, String> params = new HashMap<>();
            params.put(name, value);
            MobclickAgent.onEvent(MainApplication.getInstance(), event, params);
        }
    }

    public static void onExit() {
        onEvent("exit_num");
    }
}
