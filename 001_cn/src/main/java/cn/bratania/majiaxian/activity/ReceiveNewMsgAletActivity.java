/*
 * Shows and edits the user's reminder settings: four on/off switches and four reminder times for
 * exercise, breakfast, lunch and dinner. On start the presenter loads the settings for the stored
 * uid. showRemindInfo keeps the returned entity, copies every field into updateParams and fills
 * the views. Each switch change or accepted time is written into both updateParams and the entity,
 * and then the whole map is sent through presenter.updateRemindInfo, so once settings have loaded
 * every update carries the full set rather than one field. The presenter is attached in onCreate
 * and detached in onDestroy, and showSettings also hands the settings to
 * RemindHelper.updateReminders.
 */
package cn.bratania.majiaxian.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.model.RemindInfo;
import cn.bratania.majiaxian.third.RemindHelper;
import cn.bratania.majiaxian.ui.view.RemindView;
import cn.bratania.majiaxian.ui.presenter.RemindPresenter;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/***
 *
 * 消息提醒
 */
@EActivity(R.layout.activity_receive_msg_alert)
public class ReceiveNewMsgAletActivity extends BaseMaterialActivity implements CompoundButton.OnCheckedChangeListener, RemindView {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.coachCommentSwitchButton)
    SwitchButton coachCommentSwitchButton;
    @ViewById(R.id.sportsAlertSwitchButton)
    SwitchButton sportsAlertSwitchButton;
    @ViewById(R.id.dietAlertSwitchButton)
    SwitchButton dietAlertSwitchButton;
    @ViewById(R.id.feedAlertSwitchButton)
    SwitchButton feedAlertSwitchButton;

    @ViewById(R.id.timeSportTextView)
    TextView sportTimeTextView;
    @ViewById(R.id.timeBreakfastTextView)
    TextView breakfastTimeTextView;
    @ViewById(R.id.timeLunchTextView)
    TextView lunchTimeTextView;
    @ViewById(R.id.timeDinnerTextView)
    TextView dinnerTimeTextView;

    /**
     * Read from the launch intent's extras. When it is false on API 19 or later, initViews shows a
     * dialog offering to open the system settings.
     */
    @Extra
    boolean isNoticeEnable;

    private RemindPresenter presenter;
    /**
     * Null until showRemindInfo runs. The time-picker click handlers check it, so no picker opens
     * before the settings arrive.
     */
    private RemindInfo.DataEntity remindData;
    /**
     * Request body for every update. uid enters it only through collectSettings; later edits
     * overwrite single keys while the other keys keep their loaded values.
     */
    private Map<String, String> updateParams = new HashMap<>();

    /**
     * The last picked time seeds a new picker, but a saved time from PreferenceUtil replaces it in
     * showTimePicker.
     */
    private int selectedHour;
    private int selectedMinute;
    private String selectedTime;
    /**
     * Picker titles indexed by type minus one, so the array needs at least four entries to cover
     * types 1 to 4.
     */
    String[] timeRangeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RemindPresenter();
        presenter.attachView(this);
        timeRangeNames = getResources().getStringArray(R.array.time_of_range);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Wires all four switches to this activity before loading, so later changes reach
     * onCheckedChanged. The load result comes back through showRemindInfo.
     */
    @AfterViews
    void initViews() {
        setTitle(R.string.title_new_msg_alert);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        coachCommentSwitchButton.setOnCheckedChangeListener(this);
        sportsAlertSwitchButton.setOnCheckedChangeListener(this);
        dietAlertSwitchButton.setOnCheckedChangeListener(this);
        feedAlertSwitchButton.setOnCheckedChangeListener(this);
        String uid = PreferenceUtil.getString(this, "uid");
        presenter.loadRemindInfo(uid);
        showNotificationDialog();
    }

    /**
     * Shows the prompt only on API 19 or later and only when isNoticeEnable is false. The positive
     * button opens the general system Settings screen; the negative button just dismisses the
     * dialog.
     */
    void showNotificationDialog() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (!isNoticeEnable) {
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.notifi_dialog_title))
                        .cancelable(true)
                        .positiveText(getString(R.string.open))
                        .positiveColorRes(R.color.app_primary_color)
                        .negativeText(getString(R.string.cancel))
                        .negativeColorRes(R.color.app_primary_color)
                        .onPositive(this::openSystemSettings)
                        .onNegative(ReceiveNewMsgAletActivity::dismissDialog)
                        .build()
                        .show();
            }
        }
    }

    final void openSystemSettings(MaterialDialog dialog, DialogAction which) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
        dialog.dismiss();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    @Click(R.id.pickSportsTimeLayout)
    void onSportTimeClick() {
        // The sport picker opens only when the loaded settings have the sport switch at "1". The
        // breakfast, lunch and dinner pickers below share the diet switch instead.
        if (remindData != null && remindData.getSport_switch().equals("1")) {
            showTimePicker(1);
        }
    }

    @Click(R.id.pickBreakfastTimeLayout)
    void onBreakfastTimeClick() {
        if (remindData != null && remindData.getDiet_switch().equals("1")) {
            showTimePicker(2);
        }
    }

    @Click(R.id.pickLunchTimeLayout)
    void onLunchTimeClick() {
        if (remindData != null && remindData.getDiet_switch().equals("1")) {
            showTimePicker(3);
        }
    }

    @Click(R.id.pickDinnerTimeLayout)
    void onDinnerTimeClick() {
        if (remindData != null && remindData.getDiet_switch().equals("1")) {
            showTimePicker(4);
        }
    }

    /**
     * type selects both the stored-time key and the title: 1 is sport, 2 breakfast, 3 lunch and 4
     * dinner.
     */
    void showTimePicker(final int type) {
        TimePickerDialog dialog = new TimePickerDialog(this, R.style.time_pick_dialog,
                (view, hourOfDay, minute) -> onTimeSet(type, view, hourOfDay, minute), selectedHour, selectedMinute, true);
        // A saved value is split on underscores, with the hour in the second field and the minute
        // in the third. It therefore needs at least three fields, and those two must parse as
        // integers. An empty or missing value leaves the picker at the last picked time.
        String savedTime = PreferenceUtil.getString(this, RemindHelper.getTimeKey(type));
        if (!TextUtils.isEmpty(savedTime)) {
            String[] savedTimeParts = savedTime.split("_");
            dialog.updateTime(Integer.parseInt(savedTimeParts[1]), Integer.parseInt(savedTimeParts[2]));
        }

        // Passing the dialog itself as the positive listener lets TimePickerDialog's own click
        // handling read the picker and fire the time-set callback, which leads to onTimeSet.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", ReceiveNewMsgAletActivity::doNothing);
        dialog.setTitle(timeRangeNames[type - 1]);
        dialog.show();
    }

    /**
     * Formats the minute with two digits but leaves the hour unpadded: 7 h 5 min becomes "7:05",
     * and 18 h 30 min becomes "18:30". Hours are checked per type with the end hour exclusive:
     * breakfast 6:00–9:59, lunch 11:00–13:59 and dinner 17:00–19:59. Sport accepts every time
     * except 23:01–23:59. selectedHour and selectedMinute are updated even when the time is
     * rejected.
     */
    final void onTimeSet(int type, TimePicker view, int hourOfDay, int minute) {
        boolean outOfRange = false;
        selectedHour = hourOfDay;
        selectedMinute = minute;
        selectedTime = minute < 10 ? hourOfDay + ":0" + minute : hourOfDay + ":" + minute;
        switch (type) {
            case 1:
                if (selectedHour == 23 && selectedMinute > 0) {
                    showOutOfRangeToast();
                    outOfRange = true;
                } else {
                    updateParams.put("sport_time", selectedTime);
                    remindData.setSport_time(selectedTime);
                }
                break;
            case 2:
                if (selectedHour >= 6 && selectedHour < 10) {
                    updateParams.put("breakfast_time", selectedTime);
                    remindData.setBreakfast_time(selectedTime);
                } else {
                    showOutOfRangeToast();
                    outOfRange = true;
                }
                break;
            case 3:
                if (selectedHour >= 11 && selectedHour < 14) {
                    updateParams.put("lunch_time", selectedTime);
                    remindData.setLunch_time(selectedTime);
                } else {
                    showOutOfRangeToast();
                    outOfRange = true;
                }
                break;
            case 4:
                if (selectedHour >= 17 && selectedHour < 20) {
                    updateParams.put("dinner_time", selectedTime);
                    remindData.setDinner_time(selectedTime);
                } else {
                    showOutOfRangeToast();
                    outOfRange = true;
                }
                break;
        }
        // When outOfRange is true nothing is sent. Otherwise the whole map goes out, including the
        // new time.
        submitSettings(outOfRange);
    }

    private static void doNothing(DialogInterface dialog, int which) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String valid;
        switch (buttonView.getId()) {
            case R.id.coachCommentSwitchButton:
                valid = isChecked ? "1" : "0";
                updateParams.put("check_switch", valid);
                if (remindData != null) {
                    remindData.setCheck_switch(valid);
                }
                break;
            case R.id.sportsAlertSwitchButton:
                valid = isChecked ? "1" : "0";
                updateParams.put("sport_switch", valid);
                if (remindData != null) {
                    remindData.setSport_switch(valid);
                }
                break;
            case R.id.dietAlertSwitchButton:
                valid = isChecked ? "1" : "0";
                updateParams.put("diet_switch", valid);
                if (remindData != null) {
                    remindData.setDiet_switch(valid);
                }
                break;
            case R.id.feedAlertSwitchButton:
                valid = isChecked ? "1" : "0";
                updateParams.put("feed_switch", valid);
                if (remindData != null) {
                    remindData.setFeed_switch(valid);
                }
                break;
        }
        submitSettings(false);
    }

    /**
     * Sends updateParams unless the caller flagged a rejected time.
     */
    void submitSettings(boolean outOfRange) {
        if (!outOfRange) {
            presenter.updateRemindInfo(updateParams);
        }
    }


    void showOutOfRangeToast() {
        ToastUtil.show(this, "超出选择范围");
    }

    /**
     * Called by the presenter with the load response. collectSettings runs before the views are
     * filled so that uid and all unchanged fields travel with each later update.
     */
    @Override
    public void showRemindInfo(cn.bratania.majiaxian.model.RemindInfo data) {
        remindData = data.getData();
        collectSettings(remindData);
        showSettings(remindData);
    }

    /**
     * Redraws from the locally edited entity instead of reloading, so remindData must already be
     * non-null here.
     */
    @Override
    public void refresh() {
        showSettings(remindData);
    }


    /**
     * A switch reads on only for the exact string "1"; any other value, null included, shows it
     * off. Times are displayed as stored, and the same entity then drives
     * RemindHelper.updateReminders.
     */
    void showSettings(RemindInfo.DataEntity settings) {
        coachCommentSwitchButton.setChecked("1".equals(settings.getCheck_switch()));
        sportsAlertSwitchButton.setChecked("1".equals(settings.getSport_switch()));
        dietAlertSwitchButton.setChecked("1".equals(settings.getDiet_switch()));
        feedAlertSwitchButton.setChecked("1".equals(settings.getFeed_switch()));
        sportTimeTextView.setText(settings.getSport_time());
        breakfastTimeTextView.setText(settings.getBreakfast_time());
        lunchTimeTextView.setText(settings.getLunch_time());
        dinnerTimeTextView.setText(settings.getDinner_time());
        RemindHelper.updateReminders(this, settings);
    }

    void collectSettings(RemindInfo.DataEntity settings) {
        updateParams.put("uid", settings.getUid());
        updateParams.put("check_switch", settings.getCheck_switch());
        updateParams.put("sport_switch", settings.getSport_switch());
        updateParams.put("sport_time", settings.getSport_time());
        updateParams.put("diet_switch", settings.getDiet_switch());
        updateParams.put("breakfast_time", settings.getBreakfast_time());
        updateParams.put("lunch_time", settings.getLunch_time());
        updateParams.put("dinner_time", settings.getDinner_time());
        updateParams.put("feed_switch", settings.getFeed_switch());
    }
}
