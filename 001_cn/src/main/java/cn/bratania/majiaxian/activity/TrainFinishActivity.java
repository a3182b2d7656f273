/*
 * Shows a summary of the finished workout held in the application's workoutInfo: check days,
 * record count and a calorie line. A button opens the training feedback form, and its label
 * changes to the feedback text only when the application reports a coach. The screen stays
 * registered with EventBus for its lifetime and closes itself when a PlanChangedEvent arrives.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.event.bus.PlanChangedEvent;
import cn.bratania.majiaxian.model.WorkoutInfo;

import de.greenrobot.event.EventBus;

public class TrainFinishActivity extends BaseTitleActivity {

    private TextView checkDaysText;
    private TextView actionCountText;
    private TextView calorieText;
    private Button feedbackButton;

    boolean showFeedbackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_finish);
        setNavBtn(R.drawable.back, 0);
        setTitle(R.string.train_finish);
        EventBus.getDefault().register(this);

        // Must be set before bindViews, which reads it to pick the button label.
        showFeedbackButton = MainApplication.getInstance().hasCoach;
        bindViews();
        showWorkoutSummary();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindViews() {
        checkDaysText = (TextView) findViewById(R.id.coacht_sign_check_days);
        actionCountText = (TextView) findViewById(R.id.coacht_sign_action_counts);
        calorieText = (TextView) findViewById(R.id.coacht_colarie_info);
        feedbackButton = (Button) findViewById(R.id.startUploadPhotoButton);

        if (showFeedbackButton) {
            feedbackButton.setText(R.string.fill_train_feedback);
        }
    }

    private void setupListeners() {
        feedbackButton.setOnClickListener(v -> TrainFeedbackActivity_.intentBuilder(this).start());
    }

    /**
     * Divides by 150000 and adds 0.5 before the int cast truncates, which rounds half up for
     * non-negative input: 225000 gives 1.5 + 0.5 = 2.0, so 2, while 200000 gives about 1.83, so 1.
     */
    private int toKilocalories(int calories) {
        return (int) ((float) calories / 150000 + 0.5f);
    }

    private void showWorkoutSummary() {
        WorkoutInfo workoutInfo = MainApplication.getInstance().workoutInfo;
        // With no workout stored, the text views keep their layout defaults.
        if (workoutInfo != null) {
            checkDaysText.setText(workoutInfo.getData().getCheck_days() + "");
            actionCountText.setText(workoutInfo.getData().getRecord_count() + "");
            calorieText.setText(getString(R.string.coacht_sign_calorie, workoutInfo.getData().getCalorie(), toKilocalories(workoutInfo.getData().getCalorie())));
        }
    }

    @Override
    protected void HandleTitleBarEvent(int btnId, View v) {
        // Button 1 closes the screen; other ids are ignored.
        switch (btnId) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus while this activity is registered.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(PlanChangedEvent event) {
        finish();
    }
}
