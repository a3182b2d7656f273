package cn.bratania.majiaxian;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.CompoundButton;

import cn.bratania.majiaxian.activity.ReceiveNewMsgAletActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Reminders: the sport reminder switched on in the reminder settings fires its notification at its time. */
public class ReminderTest extends AppTest {

    @Test
    public void sportReminderFiresItsNotificationAndSwitchingItOffCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.logIn("13800000021", "pw");
        ReceiveNewMsgAletActivity_ screen = Robolectric.buildActivity(ReceiveNewMsgAletActivity_.class).setup().get();
        AppHost.settle();
        CompoundButton sport = screen.findViewById(R.id.sportsAlertSwitchButton);
        sport.setChecked(true);
        AppHost.settle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));   // the server's sport time, 08:00
        assertEquals(0, at.get(Calendar.MINUTE));

        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(app.getString(R.string.train_remind), shadowOf(shown).getContentText());

        sport.setChecked(false);
        AppHost.settle();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
