/*
 * Runs the rest countdown before the next exercise in a workout. Exercises are counted by one flat
 * index, app.currentActionIndex, over all course actions of all groups. setupRest totals them,
 * then either finishes when the index is past the end or calls startNextAction, which names the
 * action, picks the rest length and starts ActionVideoView playback. The view reports back through
 * onProgress, which drives the donut countdown, and through onComplete, which releases the player,
 * closes the screen and can open TrainActivity_. Workout, index and day survive recreation through
 * the saved instance state, which is copied back into the application object.
 */
package cn.bratania.majiaxian.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.adapter.ActionListAdapter;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.activity.base.BaseActivity;
import cn.bratania.majiaxian.event.EventMessage;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.view.DonutProgress;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rest)
public class TrainRestActivity extends BaseActivity implements ActionVideoView.PlaybackListener {

    @ViewById(R.id.actionVideoView)
    ActionVideoView actionVideoView;

    @ViewById(R.id.donut_progress)
    DonutProgress restProgress;

    @ViewById(R.id.desc_textView)
    TextView descriptionText;

    @ViewById(R.id.soundImageButton)
    ImageButton soundButton;

    @ViewById(R.id.actionNameTextView)
    TextView actionNameText;

    @Extra
    boolean fromTrainPlan;

    @Extra
    boolean openTrainOnFinish;

    private WorkoutInfo workoutInfo;
    private List<WorkoutInfo.DataEntity.ActionsEntity> actionList;
    private boolean resumePending = false;
    private boolean finished = false;
    private boolean isVoiced;
    private MainApplication app;
    private int totalActionCount = 0;
    private int restSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MainApplication.getInstance();
        // Keeps the screen on while the countdown runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        // On recreation the saved workout, day and index are written back into the application
        // object, so code reading it sees the restored session.
        if (savedInstanceState != null) {
            workoutInfo = (WorkoutInfo) savedInstanceState.getSerializable("workout");
            app.workoutInfo = workoutInfo;
            app.day = savedInstanceState.getString("day");
            app.currentActionIndex = savedInstanceState.getInt("currentActionIndex");
        } else {
            workoutInfo = app.workoutInfo;
        }
    }

    @AfterViews
    void setupRest() {
        setSwipeBackEnable(false);
        // workoutInfo must hold a workout here; its actions are read without a null check.
        actionList = workoutInfo.getData().getActions();
        isVoiced = PreferenceUtil.getBoolean(MainApplication.getInstance(), "isVoiced");
        updateSoundIcon();
        // Sums course actions over every group to get the flat count; e.g. groups of 3 and 2 give
        // 5, so valid indices are 0 to 4.
        for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
            totalActionCount += actionsEntity.getCourseActions().size();
        }

        // An index at or past the count means nothing is left, so the screen closes without
        // playing.
        if (app.currentActionIndex >= totalActionCount) {
            finish();
        } else {
            startNextAction();
        }
    }

    private void updateSoundIcon() {
        if (isVoiced) {
            soundButton.setImageResource(R.drawable.icon_sound);
        } else {
            soundButton.setImageResource(R.drawable.icon_sound_silent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePending) {
            actionVideoView.setProgressListener(this);
            resumePending = false;
        }
    }

    private void startNextAction() {
        // The flat index is split into a group index and a position in that group, which index
        // actionList and its course actions below.
        int actionIndex = ActionListAdapter.findGroupIndex(actionList, app.currentActionIndex);
        int courseActionIndex = ActionListAdapter.getOffsetInGroup(actionList, app.currentActionIndex);
        String completeActionName;
        // First action: records the training start time, stores a status and an index of 0, and
        // uses a fixed 15 second rest; its name always comes from the first action of the first
        // group.
        if (app.currentActionIndex == 0) {
            app.trainStartTime = System.currentTimeMillis();
            PreferenceUtil.putInt(this, "trainStatus", 0);
            PreferenceUtil.putInt(this, "trainCurrentActionIndex", 0);

            completeActionName = "\u7b2c\u4e00\u7ec4 " + actionList.get(0).getCourseActions().get(0).getAction_name();
            restSeconds = 15;
            actionVideoView.playWithRest(actionList.get(actionIndex).getCourseActions().get(courseActionIndex), this, restSeconds, true, false);
        } else if (app.currentActionIndex < totalActionCount - 1) {
            PreferenceUtil.putInt(this, "trainCurrentActionIndex", app.currentActionIndex);
            completeActionName = "\u4e0b\u4e00\u7ec4 " + actionList.get(actionIndex).getCourseActions().get(courseActionIndex).getAction_name();
            // Rest time comes from the previous course action
            if (courseActionIndex == 0) {
                // At position 0 the action before is the last one of the previous group; e.g.
                // group 1 position 0 takes the rest of group 0's last action.
                restSeconds = actionList.get(actionIndex - 1).getCourseActions().get(actionList.get(actionIndex - 1).getCourseActions().size() - 1).getRest();
            } else {
                restSeconds = actionList.get(actionIndex).getCourseActions().get(courseActionIndex - 1).getRest();
            }
            actionVideoView.playWithRest(actionList.get(actionIndex).getCourseActions().get(courseActionIndex), this, restSeconds, false, false);
        } else {
            // Last action: same rest rule, but the index is not persisted and the final flag
            // passed to playWithRest is true.
            completeActionName = "\u6700\u540e\u4e00\u7ec4 " + actionList.get(actionIndex).getCourseActions().get(courseActionIndex).getAction_name();
            if (courseActionIndex == 0) {
                restSeconds = actionList.get(actionIndex - 1).getCourseActions().get(actionList.get(actionIndex - 1).getCourseActions().size() - 1).getRest();
            } else {
                restSeconds = actionList.get(actionIndex).getCourseActions().get(courseActionIndex - 1).getRest();
            }
            actionVideoView.playWithRest(actionList.get(actionIndex).getCourseActions().get(courseActionIndex), this, restSeconds, false, true);
        }

        actionNameText.setText(completeActionName);
        // Line break tags are stripped from the description before it is shown.
        descriptionText.setText(actionList.get(actionIndex).getCourseActions().get(courseActionIndex).getDesc().replace("<br/>", ""));
        // The countdown starts full, and onProgress counts it down.
        restProgress.setMax(restSeconds);
        restProgress.setProgress(restSeconds);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unless the rest already completed, playback pauses, and onResume re-registers this
        // activity as progress listener when the user returns.
        if (!finished) {
            resumePending = true;
            actionVideoView.pauseAction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onComplete has already released the player, so it is not released a second time.
        if (!finished) {
            actionVideoView.releasePlayer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key is ignored while resting
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgress(int time) {
        // Shows the remaining rest: with a rest of 30 and a reported time of 12 the donut reads
        // 18.
        restProgress.setProgress(restSeconds - time);
    }

    @Override
    public void onComplete(int time) {
        restProgress.setProgress(0);
        actionVideoView.releasePlayer();
        // Setting finished before finish() keeps onStop and onDestroy from pausing or releasing
        // the player again.
        finished = true;
        finish();
        // The next training screen starts only when the caller asked for it, with fromTrainPlan
        // passed on as planCourse.
        if (openTrainOnFinish) {
            TrainActivity_.intentFor(this).planCourse(fromTrainPlan).start();
        }
    }

    @Click(R.id.soundImageButton)
    void onSoundClicked(View view) {
        // Toggles the voice setting, posts one of two event codes for the new state, then stores
        // the setting and refreshes the icon.
        if (isVoiced) {
            isVoiced = false;
            EventBus.getDefault().post(new EventMessage(920601));
        } else {
            isVoiced = true;
            EventBus.getDefault().post(new EventMessage(920602));
        }
        PreferenceUtil.putBoolean(MainApplication.getInstance(), "isVoiced", isVoiced);
        updateSoundIcon();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the three values onCreate restores.
        outState.putSerializable("workout", workoutInfo);
        outState.putInt("currentActionIndex", app.currentActionIndex);
        outState.putString("day", app.day);
    }

    @Click(R.id.orientationImageButton)
    void onOrientationClicked() {
        // Portrait switches to landscape; any other orientation switches to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
