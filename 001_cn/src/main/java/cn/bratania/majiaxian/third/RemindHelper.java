package cn.bratania.majiaxian.third;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.bratania.majiaxian.model.RemindInfo;
import cn.bratania.majiaxian.receiver.AlarmRepeatReceiver;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import java.util.Calendar;

/**
 * Keeps the reminder times from the server. Each time is stored as "<type>_<hour>_<minute>" under
 * getTimeKey(type); type 1 is sport, 2 breakfast, 3 lunch, 4 dinner. The sport time also sets the
 * daily alarm that AlarmRepeatReceiver answers.
 */
public class RemindHelper {

    public static String getTimeKey(int type) {
        return "remind_time_" + type;
    }

    public static void updateReminders(Context context, RemindInfo.DataEntity settings) {
        String[] times = {settings.getSport_time(), settings.getBreakfast_time(), settings.getLunch_time(), settings.getDinner_time()};
        for (int type = 1; type <= times.length; type++) {
            String time = times[type - 1];
            if (TextUtils.isEmpty(time)) {
                PreferenceUtil.remove(context, getTimeKey(type));
            } else {
                PreferenceUtil.putString(context, getTimeKey(type), type + "_" + time.replace(":", "_"));
            }
        }

        PendingIntent operation = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmRepeatReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(operation);
        if ("1".equals(settings.getSport_switch()) && !TextUtils.isEmpty(settings.getSport_time())) {
            String[] parts = settings.getSport_time().split(":");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            calendar.set(Calendar.SECOND, 0);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);
        }
    }
}
