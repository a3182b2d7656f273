/*
 * Each alarm broadcast sets a half-hour lock preference, fires the reminder, lets the application
 * handle the alarm, then removes the lock.
 */
package cn.bratania.majiaxian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.utils.ReminderHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;

public class AlarmRepeatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        doRepeatWork(context);
    }

    private void doRepeatWork(Context c){
        // 提醒期间加上半小时锁,结束后清除
        PreferenceUtil.putInt(c, "half_hour_lock", 1);
        ReminderHelper.remind(c);

        MainApplication.getInstance().handleAlarm();

        PreferenceUtil.remove(c, "half_hour_lock");
    }
}
