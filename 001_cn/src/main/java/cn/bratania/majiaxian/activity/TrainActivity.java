/*
 * Runs one workout session screen, holding the WorkoutInfo that start or the saved state provides
 * and keeping the flat action index in the shared app.currentActionIndex. A prepare step, then
 * action and rest steps, take the content root in turn, while this activity keeps the background
 * music, the elapsed-time timer and the top-bar controls. When an action step is shown, pause and
 * stop clicks go to it; otherwise the host's own ActionVideoView, timer and record rows drive the
 * action. Finishing an action commits the record row, then either opens the rest screen or, after
 * the last action, submits the session through TrainPresenter and opens the finish screen.
 */
package cn.bratania.majiaxian.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.activity.base.BaseActivity;
import cn.bratania.majiaxian.adapter.ActionListAdapter;
import cn.bratania.majiaxian.db.RecordDbHelper;
import cn.bratania.majiaxian.event.EventMessage;
import cn.bratania.majiaxian.fragment.StopTrainDialogFragment;
import cn.bratania.majiaxian.fragment.workout.train.BaseRestFragment;
import cn.bratania.majiaxian.fragment.workout.train.PrepareFragment;
import cn.bratania.majiaxian.fragment.workout.train.RestFragment;
import cn.bratania.majiaxian.fragment.workout.train.TrainFragment;
import cn.bratania.majiaxian.fragment.workout.train.TrainFragment_;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.helper.MediaHelper;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.service.RecordService;
import cn.bratania.majiaxian.cache.ContentCache;
import cn.bratania.majiaxian.ui.presenter.TrainPresenter;
import cn.bratania.majiaxian.utils.CountDownTimerWithPause;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.DurationFormatter;
import cn.bratania.majiaxian.view.DonutProgress;

import com.echo.common.ui.base.BaseView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Train Activity, responsible for play a Work Out
 */

@EActivity(R.layout.activity_train_ex)
public class TrainActivity extends BaseActivity implements ActionVideoView.PlaybackListener, BaseView, TrainFragment.CourseListener {

    private static final String TAG = "TrainActivity";

    @ViewById(R.id.actionEscapeTextView)
    TextView escapeTextView;
    @ViewById(R.id.donut_progress)
    DonutProgress donutProgress;
    @ViewById(R.id.actionVideoView)
    ActionVideoView actionVideoView;
    @ViewById(R.id.start_pause_imageButton)
    ImageView startPauseImageButton;
    @ViewById(R.id.workout_escaped_time_textView)
    TextView workoutEscapedTimeTextView;
    @ViewById(R.id.courseProgressBar)
    ProgressBar courseProgressBar;

    @ViewById(R.id.soundImageButton)
    public ImageButton soundImageButton;
    /**
     * True when background music is audible. It is read from the "isVoiced" preference in
     * initWorkout and flipped by the sound button and by EventBus messages.
     */
    public boolean isVoiced;

    @ViewById(R.id.actionNameTextView)
    TextView actionNameTextView;

    /**
     * Holds only the pause dialog, so that resumeAfterDialog can dismiss it; the stop dialog lives
     * in a local variable.
     */
    private DialogFragment dialogFragment;

    /**
     * Total course actions over all groups, summed in initWorkout; finishAction compares the
     * advanced index with it to choose between rest and finish.
     */
    private int actionCount;
    /**
     * Repetition target for play type 0, duration for types 1 and 2; any other type leaves the
     * previous value in place.
     */
    private int actionTarget;

    /**
     * Start time of the record row that onResume inserts.
     */
    private long startTime;
    private long elapsedMillis;

    private MediaPlayer bgMusicPlayer;
    private MediaHelper mediaHelper;

    /**
     * Counts up once per second while the host runs an action; onTick feeds both elapsed-time
     * fields.
     */
    private CountDownTimerWithPause workoutTimer;

    /**
     * Set by togglePause, stopImageButtonClick and onPause; onResume uses it to choose between
     * starting the action and resuming it.
     */
    public boolean isPaused = false;

    /* 每组之间有休息时间 */
    private boolean isResting = false;

    private TrainPresenter presenter;

    private MainApplication app;

    /**
     * Filled from the "isPlanCourse" extra and passed on to the rest screen when an action ends.
     */
    @org.androidannotations.annotations.Extra
    boolean isPlanCourse = false;
    /**
     * Last ring value reported by the video view, saved across recreation and set back to 1 when
     * an action completes.
     */
    private int progress = 1;

    /**
     * Time spent in the current action; onResume restarts the timer from it, so a return to the
     * foreground keeps counting where it stopped.
     */
    private long actionEscapedMillis = 0;
    /**
     * Whole-session time, raised by one timer interval on each tick and saved across recreation.
     */
    private long workoutEscapedMillis = 0;

    /**
     * True while the pause dialog is up, so onResume leaves the session paused underneath it until
     * a dialog button resumes it.
     */
    public boolean isPausedByDialog = false;

    private WorkoutInfo workoutInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole session. It registers with EventBus, a registration
        // that onDestroy must undo, and turns off swipe-back so a swipe cannot leave the session.
        super.onCreate(savedInstanceState);

        app = MainApplication.getInstance();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        de.greenrobot.event.EventBus.getDefault().register(this);

        setSwipeBackEnable(false);

        // On recreation the bundle written by onSaveInstanceState is the source of the workout,
        // day and index, and it is copied back into the shared app fields; on a fresh start the
        // workout comes from app.workoutInfo, set by start.
        if (savedInstanceState != null) {
            workoutInfo = (WorkoutInfo) savedInstanceState.getSerializable("workout");
            app.workoutInfo = workoutInfo;
            app.day = savedInstanceState.getString("day");
            app.currentActionIndex = savedInstanceState.getInt("currentActionIndex");
        } else {
            workoutInfo = app.workoutInfo;
        }

        // presenter starts null in every new instance, so this branch creates the presenter and
        // the timer together on each onCreate. Long.MAX_VALUE makes the timer run in practice
        // until it is cancelled.
        if (presenter == null) {
            presenter = new TrainPresenter();
            /* 创建一个倒计时 */
            workoutTimer = new WorkoutTimer(Long.MAX_VALUE, 1000L);
        }
        presenter.attachView(this);

        // The session runs in the workout.train fragments: prepare, then actions and rests in turn.
        if (savedInstanceState == null) {
            // Only a fresh start adds the prepare step; after recreation the fragment manager
            // brings back whichever step was shown.
            showStep(PrepareFragment.newInstance(workoutInfo, app.currentActionIndex));
        }

        System.gc();
    }

    /**
     * Replaces whatever step fills the content root. FragmentTransaction.commit throws
     * IllegalStateException if it runs after the state has been saved.
     */
    private void showStep(Fragment step) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, step).commit();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Listeners are wired as each step attaches, which includes steps the fragment manager
        // restores, so none of them lose their callbacks. A rest step's end shows an action step
        // at the index it reports, an action step stores its record id in ContentCache.recordId,
        // and course events come back to this activity.
        if (fragment instanceof BaseRestFragment) {
            ((BaseRestFragment) fragment).setRestListener(index -> showStep(TrainFragment_.startTraining()
                    .withWorkoutInfo(workoutInfo).withCurrentActionIndex(index).withIsMajiaxianWorkout(app.isCourseMode).build()));
        } else if (fragment instanceof TrainFragment) {
            ((TrainFragment) fragment).setRecordListener(recordId -> ContentCache.recordId = recordId);
            ((TrainFragment) fragment).setCourseListener(this);
        }
    }

    /** The action step on screen, whose pause and stop the host's top bar works. */
    private TrainFragment shownTrainStep() {
        Fragment step = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Null during the prepare and rest steps or when no step is shown, so callers fall back to
        // the host's own controls.
        return step instanceof TrainFragment ? (TrainFragment) step : null;
    }

    @Override
    public void onNextAction(int index) {
        // The index is stored before the rest step is shown, so a recreation in between saves the
        // right position.
        app.currentActionIndex = index;
        showStep(RestFragment.newInstance(workoutInfo, index));
    }

    @Override
    public void onCourseFinished() {
        // finishAction's last-action branch: the session's record goes to the server, then the finish screen.
        app.currentActionIndex = actionCount - 1;
        // Example: with 5 actions the index is set to 4, finishAction advances it to 5, and 5 < 5
        // fails, so the finish branch runs.
        finishAction();
    }

    public WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity getCourseAction(int index) {
        // Maps the flat index to a group with findGroupIndex and to a position inside that group
        // with getOffsetInGroup, then picks that course action.
        java.util.List<WorkoutInfo.DataEntity.ActionsEntity> actions = workoutInfo.getData().getActions();
        return actions.get(ActionListAdapter.findGroupIndex(actions, index)).getCourseActions().get(ActionListAdapter.getOffsetInGroup(actions, index));
    }

    public int getRecordId() {
        // ContentCache.recordId narrowed to int.
        return (int) ContentCache.recordId;
    }

    /**
     * Runs once the views are bound, after onCreate has set workoutInfo. Example: groups of 3 and
     * 2 course actions give actionCount 5, and a session that starts at index 2 shows 2 of 5 on
     * the progress bar right away.
     */
    @org.androidannotations.annotations.AfterViews
    void initWorkout() {
        actionCount = 0;
        for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
            actionCount += actionsEntity.getCourseActions().size();
        }
        courseProgressBar.setMax(actionCount);
        courseProgressBar.setProgress(app.currentActionIndex);
        mediaHelper = MediaHelper.getInstance();
        isVoiced = PreferenceUtil.getBoolean(MainApplication.getInstance(), "isVoiced");
        updateSoundIcon();
    }

    /**
     * EventBus calls this on the main thread. One message type mutes the music and another sets it
     * back to 0.8 volume; any other type changes nothing but still redraws the icon from isVoiced.
     */
    public void onEventMainThread(EventMessage msg) {
        switch (msg.type) {
            case 920601:
                bgMusicPlayer.setVolume(0, 0);
                isVoiced = false;
                break;
            case 920602:
                bgMusicPlayer.setVolume(0.8f, 0.8f);
                isVoiced = true;
                break;
        }
        updateSoundIcon();
    }

    void updateSoundIcon() {
        if (isVoiced) {
            soundImageButton.setImageResource(R.drawable.icon_sound);
        } else {
            soundImageButton.setImageResource(R.drawable.icon_sound_silent);
        }
    }

    @Click(R.id.soundImageButton)
    public void soundImageButtonClick(View imageButton) {
        // The new state is saved to the preference, so the next initWorkout and the next creation
        // of the music player start from it.
        if (isVoiced) {
            isVoiced = false;
            soundImageButton.setImageResource(R.drawable.icon_sound_silent);
            bgMusicPlayer.setVolume(0, 0);
        } else {
            isVoiced = true;
            soundImageButton.setImageResource(R.drawable.icon_sound);
            bgMusicPlayer.setVolume(0.8f, 0.8f);
        }
        PreferenceUtil.putBoolean(MainApplication.getInstance(), "isVoiced", isVoiced);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The step fragments play the actions and keep their records; the host keeps the background music.
        boolean steps = getSupportFragmentManager().findFragmentById(android.R.id.content) != null;

        // Finds the current course action from the flat index in the same way getCourseAction
        // does, because onResume needs it both for display and for the record row.
        int currputActionIndex = ActionListAdapter.findGroupIndex(workoutInfo.getData().getActions(), app.currentActionIndex);
        int subActionIndex = ActionListAdapter.getOffsetInGroup(workoutInfo.getData().getActions(), app.currentActionIndex);
        WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseActionsEntity = workoutInfo.getData().getActions().get(currputActionIndex).getCourseActions().get(subActionIndex);


        // Not paused covers a fresh start, a return from the rest screen and a recreation. The
        // action restarts with its saved time, and isResting is cleared because the rest is over.
        if (!isPaused) {
            isResting = false;
            startPauseImageButton.setImageResource(R.drawable.icon_pause);
            escapeTextView.setText(DurationFormatter.format(actionEscapedMillis));
            workoutEscapedTimeTextView.setText(DurationFormatter.format(workoutEscapedMillis));
            workoutTimer.startFrom(actionEscapedMillis);

            actionNameTextView.setText(courseActionsEntity.getAction_name());
            // Play type 0 counts repetitions; types 1 and 2 count duration.
            switch (courseActionsEntity.getPlay_type()) {
                case 0:
                    actionTarget = courseActionsEntity.getTimes();
                    break;
                case 1:
                case 2:
                    actionTarget = courseActionsEntity.getDuration();
                    break;
            }

            donutProgress.setProgress(progress);

            // Types 1 and 2 show duration on the ring, as they do for the target. Every other type shows times.
            if (courseActionsEntity.getPlay_type() == 2 || courseActionsEntity.getPlay_type() == 1) {
                donutProgress.setMax(courseActionsEntity.getDuration());
                donutProgress.setSuffixText("/" + courseActionsEntity.getDuration());
            }
            else {
                donutProgress.setMax(courseActionsEntity.getTimes());
                donutProgress.setSuffixText("/" + courseActionsEntity.getTimes());
            }


            Log.e("hzm", "TrainActivity, prepare to playAction");

            // A video left paused, for example by onPause, only gets its listener back. A new
            // playback starts only when no step fragment owns the action.
            if (actionVideoView.isPaused()) {
                Log.e("hzm", "TrainActivity, isPaused");
                actionVideoView.setProgressListener(this);
            } else if (!steps) {
                Log.e("hzm", "TrainActivity, play");
                actionVideoView.play(courseActionsEntity, this);
            }

            java.util.List<String> bgMusic = workoutInfo.getData().getBg_music();
            // Only the first entry of bg_music is used; a null or empty list means no path, and
            // the bundled track is played instead.
            String bgMusicPath = bgMusic == null || bgMusic.isEmpty() ? null : bgMusic.get(0);

            /* 播放背景音乐 */
            if (bgMusicPlayer == null) {
                // A remote URL is read from the local cache by its last path segment, e.g.
                // ".../music/bg.mp3" is read from <external storage>/videos_cache/bg.mp3, where the course
                // screen caches it. A failed open is only logged.
                if (bgMusicPath != null && bgMusicPath.startsWith("http")) {
                    bgMusicPlayer = new MediaPlayer();
                    String filename = bgMusicPath.substring(bgMusicPath.lastIndexOf("/") + 1);
                    String localPath = android.os.Environment.getExternalStorageDirectory() + File.separator + "videos_cache/" + filename;
                    try {
                        FileInputStream localMusicFileInputStream = new FileInputStream(localPath);
                        try {
                            FileDescriptor fileDescriptor = localMusicFileInputStream.getFD();
                            bgMusicPlayer.setDataSource(fileDescriptor);
                        } finally {
                            localMusicFileInputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // MediaPlayer.create returns a player that is already prepared, so prepare
                    // below runs only for the player built on a file descriptor.
                    bgMusicPlayer = MediaPlayer.create(this, R.raw.bg_music);
                }
                try {
                    if (bgMusicPath != null && bgMusicPath.startsWith("http")) {
                        bgMusicPlayer.prepare();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A file that cannot be prepared ends the session screen.
                    finish();
                }

                if (PreferenceUtil.getBoolean(MainApplication.getInstance(), "isVoiced")) {
                    bgMusicPlayer.setVolume(0.8f, 0.8f);
                } else {
                    bgMusicPlayer.setVolume(0, 0);
                }
                bgMusicPlayer.setLooping(true);
                // The player is created and started only while it is still null, so later resumes
                // do not restart the music from the beginning.
                bgMusicPlayer.start();
            }

        } else {
            // When paused by the pause dialog, resuming is left to the dialog's buttons. Otherwise
            // a pause from onPause ends here: timer, listener and music come back.
            if (!isPausedByDialog) {
                isPaused = false;
                startPauseImageButton.setImageResource(R.drawable.icon_pause);
                workoutTimer.resume();
                actionVideoView.setProgressListener(this);
                try {
                    bgMusicPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every resume inserts a record row with end time 0. Its id stays in ContentCache.recordId
        // until finishAction commits it. The uid is "0" when none is stored.
        if (steps) {
            // Step fragments keep their own records, so the host inserts a row only when it runs
            // the action itself.
            return;
        }
        startTime = System.currentTimeMillis();
        RecordDbHelper recordDao = RecordDbHelper.getInstance(MainApplication.getInstance());
        String uid = PreferenceUtil.getString(this, "uid", "0");

        ContentCache.recordId = recordDao.insertRecord(uid, app.day, startTime, 0L,
                courseActionsEntity.getAction_id(), courseActionsEntity.getTimes());

    }

    @org.androidannotations.annotations.Click({R.id.start_pause_imageButton, R.id.videoContainerRelativeLayout})
    public void pauseListener(View view) {
        // Covers both the play button and a tap on the video area. Pausing from here opens the
        // pause dialog, while un-pausing does not.
        TrainFragment step = shownTrainStep();
        if (step != null) {
            step.togglePause();
            return;
        }
        togglePause();
        if (isPaused) {
            showPauseDialog();
            isPausedByDialog = true;
        }
    }

    private void togglePause() {
        // Each icon change and video call depends on the video's own state, while the sound, flag,
        // music and timer change every time. Each music call has its own catch, so a player that
        // failed or is not yet there does not stop the rest of the toggle.
        if (!isPaused) {
            if (actionVideoView.isPlaying()) {
                startPauseImageButton.setImageResource(R.drawable.icon_play);
                actionVideoView.pauseAction();
            }
            mediaHelper.playSoundByName("pause.mp3");
            isPaused = true;
            try {
                bgMusicPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            workoutTimer.pause();
        } else {
            if (actionVideoView.isPaused()) {
                startPauseImageButton.setImageResource(R.drawable.icon_pause);
                actionVideoView.resumeAction();
            }
            isPaused = false;
            try {
                bgMusicPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            workoutTimer.resume();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground always pauses the video and the timer and shows the play icon.
        if (actionVideoView.isPlaying()) {
            actionVideoView.pauseAction();
        }
        workoutTimer.pause();
        startPauseImageButton.setImageResource(R.drawable.icon_play);

        // 照顾倒计时休息状态，如果在休息的过程中退到后台，置暂停为false，这样保证再回到前台的时候继续播放背景音乐
        if (isResting) {
            isPaused = false;
        } else {
            // Marks the session paused, so onResume takes its resume branch instead of restarting
            // the action.
            isPaused = true;
            try {
                bgMusicPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in onCreate before the players, the timer and the
        // presenter are released.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
        actionVideoView.releasePlayer();
        bgMusicPlayer.stop();
        bgMusicPlayer.release();
        bgMusicPlayer = null;

        workoutTimer.cancel();
        workoutTimer = null;

        presenter.detachView();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Not cancelable, so only its buttons close it. The end button stops the course and any other
     * button resumes at once through resumeCourse. The timer is paused while the dialog shows.
     */
    private void showStopDialog() {
        /* 退出对话框 */
        StopTrainDialogFragment dialogFragment = StopTrainDialogFragment.newInstance();
        dialogFragment.setStopListener(v -> { if (v.getId() == R.id.dialog_end) stopCourse(); else resumeCourse(); });
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "stop");
        workoutTimer.pause();
    }

    /**
     * Any button other than end resumes only after postStartDelayed's 500 ms delay, which also
     * dismisses this dialog.
     */
    private void showPauseDialog() {
        StopTrainDialogFragment pauseDialog = StopTrainDialogFragment.newInstance();
        pauseDialog.setStopListener(v -> { if (v.getId() == R.id.dialog_end) stopCourse(); else postStartDelayed(); });
        dialogFragment = pauseDialog;
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "pause");
        workoutTimer.pause();
    }

    /**
     * Releases the video and cancels the timer before exitCourse finishes the activity and resets
     * the shared index.
     */
    public void stopCourse() {

        AnalyticsHelper.onEvent("stop_course");

        isPausedByDialog = false;

        actionVideoView.releasePlayer();
        workoutTimer.cancel();

        exitCourse();
        startPauseImageButton.setClickable(true);
    }

    /**
     * Undoes the pause from stopImageButtonClick: listener, music, flags, icon and timer all come
     * back. The music has its own catch so the rest still runs if it fails.
     */
    public void resumeCourse() {

        try {
            isPaused = false;
            actionVideoView.setProgressListener(this);
            bgMusicPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        isPausedByDialog = false;
        startPauseImageButton.setClickable(true);
        startPauseImageButton.setImageResource(R.drawable.icon_pause);
        workoutTimer.resume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the session can only be left through the stop dialog or by
        // finishing it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAction() {

        // 提交record
        RecordDbHelper recordDao = RecordDbHelper.getInstance(MainApplication.getInstance());
        // Commits the row opened in onResume or reported by an action step, then starts
        // RecordService and cancels the timer for this action.
        recordDao.commitRecord(ContentCache.recordId);

        RecordService.start();
        /* 动作结束 */
        workoutTimer.cancel();

        // The index moves forward before the check. Example: with 5 actions, index 3 becomes 4 and
        // goes to rest; index 4 becomes 5 and finishes.
        if (++app.currentActionIndex < actionCount) {
            /* 跳转到下一组休息页面 */
            mediaHelper.playSoundByName("xiuxi.mp3");
            actionVideoView.releasePlayer();
            isResting = true;
            // A plan day remembers the action just done, so its course screen offers to continue after it.
            if (!app.isCourseMode) {
                // Stores index - 1, the action just completed, together with the current time.
                PreferenceUtil.putInt(this, "workoutCurrentActionIndex", app.currentActionIndex - 1);
                PreferenceUtil.putLong(this, "workoutCurrentActionMillis", System.currentTimeMillis());
            }
            TrainRestActivity_.intentBuilder(this).planCourse(isPlanCourse).start();
            courseProgressBar.setProgress(app.currentActionIndex);
        } else {
            /* 训练结束 */
            PreferenceUtil.putInt(this, "trainStatus", 1);
            PreferenceUtil.putInt(this, "trainCurrentActionIndex", 0);
            PreferenceUtil.putInt(this, "workoutCurrentActionIndex", -1);

            submitRecord();

            // Sets the shared index back to 0 so the next session starts at the first action.
            resetAndGetRecordId();
            startActivity(new Intent(this, TrainFinishActivity.class));
            finish();
            actionVideoView.releasePlayer();
        }
    }

    private void submitRecord() {
        Map data = new HashMap();
        // Course mode sends the course start time, the current time and the course id, and a plan
        // day sends only its day. Every value is sent as a string.
        if (app.isCourseMode) {
            data.put("start_client_time", "" + app.courseStartTime);
            data.put("end_client_time", "" + System.currentTimeMillis());
            data.put("course_id", "" + app.courseId);
        } else {
            data.put("day", app.day);
        }


        presenter.saveTrain(app.isCourseMode, data);
    }

    private void exitCourse() {
        // The shared index goes back to 0 before finish, so a later start without an explicit
        // index begins at the first action.
        app.currentActionIndex = 0;
        finish();
        TrainActivity.this.launch(getContext());

        AnalyticsHelper.onExit();
    }

    public int resetAndGetRecordId() {
        app.currentActionIndex = 0;
        return (int) ContentCache.recordId;
    }

    public static void launch(Context context) {
    }

    /**
     * Starts training of the given workout at the flat action index startIndex; isCourseMode marks a
     * single course rather than a plan day.
     */
    public static void start(android.app.Activity activity, WorkoutInfo workout, boolean isCourseMode, int startIndex) {
        // Sets the shared state first, because onCreate reads app.workoutInfo and the steps read
        // app.currentActionIndex.
        MainApplication app = MainApplication.getInstance();
        app.workoutInfo = workout;
        app.isCourseMode = isCourseMode;
        app.currentActionIndex = startIndex;
        activity.startActivity(new Intent(activity, TrainActivity_.class));
    }


    @Override
    public void onProgress(int progress) {
        // Kept so that onResume and a recreation can redraw the ring at the same point.
        this.progress = progress;
        donutProgress.setProgress(progress);
    }

    @Override
    public void onComplete(int index) {
        // finishAction runs first, and then the ring and action time are reset so the next action
        // starts at 1 and 0 ms.
        finishAction();
        this.progress = 1;
        actionEscapedMillis = 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Progress and the two times come back in onRestoreInstanceState, while the workout, index
        // and day come back in onCreate.
        outState.putInt("progress", progress);
        outState.putLong("actionEscapedMillis", actionEscapedMillis);
        outState.putLong("workoutEscapedMillis", workoutEscapedMillis);
        outState.putSerializable("workout", workoutInfo);
        outState.putInt("currentActionIndex", app.currentActionIndex);
        outState.putString("day", app.day);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart and before onResume, so onResume sees the restored values. The
        // defaults 1 and 0 match a new action.
        this.progress = savedInstanceState.getInt("progress", 1);
        this.actionEscapedMillis = savedInstanceState.getLong("actionEscapedMillis", 0);
        this.workoutEscapedMillis = savedInstanceState.getLong("workoutEscapedMillis", 0);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @org.androidannotations.annotations.Click(R.id.stopImageButton)
    public void stopImageButtonClick(View imageButton) {
        // Pauses directly instead of going through togglePause, so calling it twice stays paused.
        // The timer is paused by showStopDialog.
        TrainFragment step = shownTrainStep();
        if (step != null) {
            step.showStopDialog();
            return;
        }
        startPauseImageButton.setImageResource(R.drawable.icon_play);
        if (actionVideoView.isPlaying()) {
            actionVideoView.pauseAction();
        }
        mediaHelper.playSoundByName("pause.mp3");
        isPaused = true;
        try {
            bgMusicPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showStopDialog();
    }

    @Click(R.id.switch_mode_imageButton)
    void toggleOrientation() {
        // Portrait asks for landscape, and any other orientation asks for portrait. The request
        // then stays fixed instead of following the sensor.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            /* 切换到横屏 */
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            /* 切换到竖屏 */
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Click(R.id.action_info_textView)
    public void openItemPreview() {
        ItemPreviewActivity_.intent(this).start();
    }

    public void postStartDelayed() {
        // The Handler is bound to the main thread's looper because this runs from a click, so
        // resumeAfterDialog runs on the UI thread 500 ms later.
        new Handler().postDelayed(this::resumeAfterDialog, 500);
    }

    final void resumeAfterDialog() {
        // The flag is cleared before togglePause, which finds isPaused true and resumes video,
        // music and timer.
        dialogFragment.dismiss();
        isPausedByDialog = false;
        togglePause();
    }

    /**
     * 训练过程中的倒计时（用来记录训练时间）
     */
    private class WorkoutTimer extends CountDownTimerWithPause {
        /* 计时间隔 */
        private long actionDuration;

        /**
         * Keeps the tick interval, 1000 ms here, which each tick adds to the session total.
         */
        public WorkoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            actionDuration = countDownInterval;
        }

        @Override
        public void onTick(long millisElapsed, long millisLeft) {
            // The time run so far, as the timer reports it, is shown as the action time and is what
            // startFrom later receives.
            actionEscapedMillis = millisElapsed;
            // The session total grows by the interval and not by millisElapsed, so it keeps rising
            // when the timer restarts from 0 for the next action. Example: 3 ticks in each of two
            // actions add 6000 ms.
            workoutEscapedMillis += actionDuration;

            escapeTextView.setText(DurationFormatter.format(millisElapsed));
            workoutEscapedTimeTextView.setText(DurationFormatter.format(workoutEscapedMillis));
        }

        @Override
        public void onFinish() {
            // With Long.MAX_VALUE as the length, this is reached in practice only if the timer
            // runs out; it clears the action time.
            actionEscapedMillis = 0;
        }
    }

}
