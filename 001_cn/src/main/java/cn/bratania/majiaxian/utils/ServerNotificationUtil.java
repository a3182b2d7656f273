package cn.bratania.majiaxian.utils;

import android.support.v4.app.FragmentActivity;

import cn.bratania.majiaxian.api.ApiManager;

/**
 * Shows the server's notice for a screen (module) once the screen opens.
 */
public class ServerNotificationUtil {

    public enum Module {
        tab_train, tab_coach, tab_sns, workout, chat, im
    }

    public static void checkServerNotification(FragmentActivity activity, Module module) {
        ApiManager.getInstance().fetchScreen(module.name())
                .subscribe(new ModuleNotificationSubscriber(activity, module));
    }
}
