/*
 * Plays a workout one action at a time, drives a one-second elapsed-time timer and two progress
 * displays, and writes a database record as each action starts and ends. onCreate builds the timer
 * and music file list, setupProgress sizes the course bar once views exist, and startAction,
 * deferred through pendingStart until onResume, picks the action and starts timer and video. The
 * video view reports onProgress steps and onComplete, and advanceAction then hands the next index
 * to OnNextActionListener or, after the last action, opens the finish screen. The fields paused
 * and pausedByUser hold the pause state that user pauses and lifecycle pauses share.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.activity.workout.TrainMusicControlActivity;
import cn.bratania.majiaxian.activity.workout.WorkoutPreviewActivity;
import cn.bratania.majiaxian.activity.workout.train.TrainActivity;
import cn.bratania.majiaxian.activity.workout.train.TrainFinishActivity_;
import cn.bratania.majiaxian.config.AppConfig;
import cn.bratania.majiaxian.db.DbManager;
import cn.bratania.majiaxian.fragment.StopTrainDialogFragment;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.helper.MediaHelper;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.service.RecordService;
import cn.bratania.majiaxian.utils.CountDownTimerWithPause;
import cn.bratania.majiaxian.utils.DurationFormatter;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtils;
import cn.bratania.majiaxian.view.DonutProgress;
import cn.bratania.majiaxian.view.SectionProgressBar;
import cn.bratania.majiaxian.workout.WorkoutActionIndexUtils;

import com.echo.common.ui.base.MvpView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_train_ex)
public class TrainExerciseFragment extends Fragment
        implements ActionVideoView.PlaybackListener, MvpView {
    private static final String TAG = "TrainActivity";
    @FragmentArg
    WorkoutInfo workoutInfo;
    /**
     * 当前位置
     */
    @FragmentArg
    int actionIndex;
    /**
     * When true, advanceAction skips saving the resume index and time to preferences.
     */
    @FragmentArg
    boolean majiaxianWorkout;
    /**
     * 动作个数
     */
    private int actionCount;
    /*
     * 当前动作剩余时间
     */
    private CountDownTimerWithPause timer;
    /**
     * Supplies workoutRecordId for the action record that startAction inserts.
     */
    private MainApplication app;
    private MediaHelper mediaHelper;
    /**
     * 反馈过难的动作名称
     */
    private List<String> tooHardActions;
    /**
     * Set by startAction; pausePlayback and onTooHardChanged read its name, so they require
     * startAction to have run first.
     */
    private WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity currentAction;
    private long startTime;
    private long actionStartTime;
    /**
     * 定义一个是否已经进入onResume的推迟的旗帜
     */
    private boolean resumed;
    /**
     * Set when startAction is called before the first onResume; onResume then runs startAction
     * once and clears the flag.
     */
    private boolean pendingStart;
    /**
     * True after a user pause or any onPause; togglePause reads it to pick a direction, and
     * resumePlayback or onResume clear it.
     */
    public boolean pausedByUser = false;
    /**
     * Counted in play-length units (duration or times per action): it starts at 1, setupProgress
     * adds the lengths of earlier actions, and each onProgress or onComplete adds one.
     */
    private int completedSeconds = 1;//当前课程计划完成比例
    private int actionProgress = 1;//当前动作完成比例
    /**
     * Each timer tick writes the tick's millisElapsed here, and onFinish and onComplete reset it
     * to 0; startAction shows it and restarts the timer from it.
     */
    private long actionRemainingMillis = 0L;//动作剩余时间
    /**
     * Grows by one timer interval per tick and is not reset between actions, so it keeps the
     * session total within this fragment.
     */
    private long elapsedMillis = 0L;//流逝的时间
    /**
     * Only the explicit pause path sets this, while onPause leaves it alone; this lets onResume
     * tell a user pause from a lifecycle pause.
     */
    public boolean paused = false;

    /**
     * Folder under external storage that is passed to TrainMusicControlActivity as the base path
     * of the cached background tracks.
     */
    private String bgMusicBasePath;
    /**
     * Holds file names only, cut from the http entries of bg_music, for the music control screen.
     */
    private List<String> bgMusicNames;
    /**
     * Receives the next index from advanceAction; while it is null, moving to a later action only
     * saves state.
     */
    private OnNextActionListener actionListener;
    @ViewById(R.id.actionEscapeTextView)
    TextView escapeTextView;
    @ViewById(R.id.workout_escaped_time_textView)
    TextView escapedTimeTextView;

    @ViewById(R.id.donut_progress)
    DonutProgress donutProgress;
    @ViewById(R.id.actionVideoView)
    ActionVideoView videoView;
    @ViewById(R.id.courseProgressBar)
    ProgressBar progressBar;
    @ViewById(R.id.trainPauseView)
    View pauseView;

    @ViewById(R.id.actionTooHardCheckBox)
    CheckBox tooHardCheckBox;
    @ViewById(R.id.actionNameTextView)
    TextView actionNameTextView;
    @ViewById(R.id.workout_escaped_time_textView_in_pause_view)
    TextView pauseEscapedTimeTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = MainApplication.getInstance();
        // The total is Long.MAX_VALUE with a 1000 ms interval; onTick adds that interval to
        // elapsedMillis, so each tick counts one second.
        timer = new TrainCountDownTimer(Long.MAX_VALUE, 1000L);
        bgMusicBasePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "videos_cache/";
        bgMusicNames = new ArrayList<>();
        // 取网络地址中的文件名
        if (workoutInfo.getData().getBg_music() != null) {
            for (String bgMusic : workoutInfo.getData().getBg_music()) {
                // Keeps only http entries. For example, a URL ending in /songs/a.mp3 yields a.mp3,
                // the text after the last slash.
                if (bgMusic.startsWith("http")) {
                    String bgMusicName = bgMusic.substring(bgMusic.lastIndexOf('/') + 1);
                    bgMusicNames.add(bgMusicName);
                }
            }
        }
        System.gc();
        startTime = System.currentTimeMillis();
    }

    @AfterViews
    void setupProgress() {
        actionCount = 0;
        int actionIndex2 = 0;
        int courseTimes = 0;
        List<Integer> progresses = new ArrayList<>();
        for (int i = 0; i < workoutInfo.getData().getActions().size(); i++) {
            WorkoutInfo.DataEntity.ActionsEntity ae = workoutInfo.getData().getActions().get(i);
            actionCount += ae.getCourseActions().size();
            for (WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity cae : ae
                    .getCourseActions()) {
                int playLength;
                // Play types 1 and 2 are measured by duration and every other type by times, the
                // same rule startAction uses for the donut.
                if (cae.getPlay_type() == 2 || cae.getPlay_type() == 1) {
                    playLength = cae.getDuration();
                } else {
                    playLength = cae.getTimes();
                }
                courseTimes += playLength;
                if (actionIndex2 < this.actionIndex) {
                    completedSeconds += playLength;
                }
                progresses.add(playLength);
                actionIndex2++;
            }
        }
        // This is the initial check-box listener; each startAction swaps it for
        // TooHardResetListener.
        tooHardCheckBox.setOnCheckedChangeListener(TooHardListener.create(this));
        progressBar.setMax(courseTimes);
        progressBar.setProgress(completedSeconds);
        ((SectionProgressBar) progressBar).setSectionProgresses(progresses);
        mediaHelper = MediaHelper.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (!paused) {
            if (videoView.isPaused()) {
                timer.resume();
                videoView.setProgressListener(this);
                pausedByUser = false;
            } else {
                if (pendingStart) {
                    pendingStart = false;
                    startAction();
                }
            }
        }
    }

    /**
     * Before the first onResume it only sets pendingStart. After that it resets the too-hard box,
     * resolves the action, refreshes the time texts, restarts the timer, sizes the donut, inserts
     * the action record and plays the video with this fragment as listener.
     */
    public void startAction() {
        if (!resumed) {
            pendingStart = true;
        } else {
            // The listener is detached before unchecking so that resetting the box does not call
            // onTooHardChanged with its toast and list removal.
            tooHardCheckBox.setOnCheckedChangeListener(null);
            tooHardCheckBox.setChecked(false);
            tooHardCheckBox.setText(R.string.action_too_hard);
            tooHardCheckBox.setOnCheckedChangeListener(TooHardResetListener.create(this));

            // actionIndex counts across all groups; these helpers map it to a group and a position
            // inside that group.
            int ige = WorkoutActionIndexUtils.findGroupIndex(workoutInfo.getData().getActions(), this.actionIndex);
            int ige_offset = WorkoutActionIndexUtils.getOffsetInGroup(workoutInfo.getData().getActions(), this.actionIndex);
            currentAction = workoutInfo.getData().getActions().get(ige).getCourseActions()
                    .get(ige_offset);
            escapeTextView.setText(DurationFormatter.format(actionRemainingMillis));
            escapedTimeTextView.setText(DurationFormatter.format(elapsedMillis));
            pauseEscapedTimeTextView.setText(DurationFormatter.format(elapsedMillis));
            timer.start(actionRemainingMillis);
            donutProgress.setProgress(actionProgress);
            // 设置动作播放次数
            if (currentAction.getPlay_type() == 2 || currentAction.getPlay_type() == 1) {
                donutProgress.setMax(currentAction.getDuration());
                donutProgress.setSuffixText("/" + currentAction.getDuration());
            } else {
                donutProgress.setMax(currentAction.getTimes());
                donutProgress.setSuffixText("/" + currentAction.getTimes());
            }

            actionStartTime = System.currentTimeMillis();
            // The returned record id goes to AppConfig.currentIndex, and advanceAction later
            // passes it to updateActionRecord. The uid falls back to "0" when it is not stored.
            AppConfig.currentIndex = DbManager.getInstance(MainApplication.getInstance()).insertActionRecord(
                    PreferenceUtil.getString2(getActivity(), "uid", "0"), app.workoutRecordId,
                    actionStartTime, 0L, currentAction.getAction_id(), currentAction.getTimes());
            videoView.play(currentAction, this);
        }
    }


    @Click(R.id.videoContainerRelativeLayout)
    public void onPauseClick(View v) {
        pausePlayback();
    }

    @Click({R.id.playImageButton, R.id.trainPauseView})
    public void onResumeClick(View v) {
        resumePlayback();
    }

    /**
     * pausedByUser picks the direction. onPause also sets it, and onResume clears it when it
     * resumes the video.
     */
    public void togglePause() {
        if (!pausedByUser) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    /**
     * Pauses the video if it is playing and swallows any error from that call. It then shows the
     * overlay with the action name, plays the pause sound, sets both pause flags and pauses the
     * timer.
     */
    private void pausePlayback() {
        try {
            if (videoView.isPlaying()) {
                videoView.pauseAction();
            }
        } catch (Exception e) {

        }
        actionNameTextView.setText(currentAction.getAction_name());
        pauseView.setVisibility(View.VISIBLE);
        mediaHelper.playSoundByName("pause.mp3");
        pausedByUser = true;
        paused = true;
        timer.pause();
    }

    /**
     * Hides the overlay, re-attaches this fragment as the video's progress listener, clears both
     * pause flags and resumes the timer. The dialog's continue button also ends up here.
     */
    private void resumePlayback() {
        try {
            pauseView.setVisibility(View.GONE);
            videoView.setProgressListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pausedByUser = false;
        paused = false;
        timer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pauseAction();
        timer.pause();
        pausedByUser = true;
    }

    @Override
    public void onDestroyView() {
        // The timer is null afterwards, so any timer call made after this point throws
        // NullPointerException.
        super.onDestroyView();
        videoView.releasePlayer();
        timer.cancel();
        timer = null;
    }

    @Click(R.id.exitTextView)
    public void onStopClick() {
        StopTrainDialogFragment dialog = StopTrainDialogFragment.newInstance();
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "stop");
        dialog.setStopListener(StopDialogListener.create(this));
        timer.pause();
    }

    final void onStopDialogAction(View v) {
        // Dispatches on the pressed dialog button's id and ignores any other id.
        switch (v.getId()) {
            case R.id.dialog_continue:
                resumePlayback();
                break;
            case R.id.dialog_end:
                //结束课程计划
                finishTraining();
                break;
        }
    }

    @Click(R.id.audioImageButton)
    public void onAudioClick() {
        // The cast holds because onCreate creates bgMusicNames as an ArrayList.
        Intent intent = new Intent(getActivity(), TrainMusicControlActivity.class);
        intent.putStringArrayListExtra("songs", (ArrayList<String>) bgMusicNames);
        intent.putExtra("bgMusicBasePath", bgMusicBasePath);
        startActivity(intent);
    }

    /**
     * 反馈是否过难
     */
    final void onTooHardChanged(CompoundButton buttonView, boolean isChecked) {
        if (tooHardActions == null) {
            tooHardActions = new ArrayList<>();
        }
        if (isChecked) {
            ToastUtils.show(getActivity(), getString(R.string.train_too_hard));
            buttonView.setText(R.string.action_too_hard_feedbacked);
            if (!tooHardActions.contains(currentAction.getAction_name())) {
                tooHardActions.add(currentAction.getAction_name());
            }
        } else {
            ToastUtils.show(getActivity(), getString(R.string.train_too_hard_cancel_feedback));
            buttonView.setText(R.string.action_too_hard);
            tooHardActions.remove(currentAction.getAction_name());
        }
    }

    /**
     * 点击结束课程计划
     */
    public void finishTraining() {
        // Ends early. It releases the player, cancels the timer and finishes the host without
        // uploading or opening the finish screen.
        AnalyticsHelper.onEvent("stop_course");
        paused = false;
        videoView.releasePlayer();
        timer.cancel();
        getActivity().finish();
    }

    /**
     * 播放结束
     */
    private void advanceAction() {
        // Closes the current action's record using the id saved by startAction, starts a sync,
        // then cancels the timer.
        DbManager.getInstance(MainApplication.getInstance()).updateActionRecord(AppConfig.currentIndex);
        RecordService.startSync();
        timer.cancel();
        // Pre-increment: with actionCount 5, index 3 becomes 4 and the workout continues, while
        // index 4 becomes 5 and the workout ends.
        if ((++actionIndex) < actionCount) {
            if (!majiaxianWorkout) {
                // Saves the next index and the current time for resuming later; this is skipped
                // when majiaxianWorkout is true.
                PreferenceUtil.putInt(getActivity(), "workoutCurrentActionIndex", actionIndex);
                PreferenceUtil.putLong(getActivity(), "workoutCurrentActionMillis",
                        System.currentTimeMillis());
            }
            videoView.releasePlayer();
            if (actionListener != null) {
                actionListener.onNextAction(actionIndex);
            }
        } else {
            //播放完毕
            actionIndex = 0;
            if (!majiaxianWorkout) {
                // Stores -1 as the saved index once the last action is done.
                PreferenceUtil.putInt(getActivity(), "workoutCurrentActionIndex", -1);
            }
            String tooHardStr = "";
            if (tooHardActions != null) {
                for (String act : tooHardActions) {
                    // Joins the names with an ideographic comma and then drops the trailing one,
                    // so names A and B give A、B, and an empty list gives an empty string.
                    tooHardStr += act + "、";
                }
            }
            if (!TextUtils.isEmpty(tooHardStr)) {
                tooHardStr = tooHardStr.substring(0, tooHardStr.length() - 1);
            }
            ((TrainActivity) getActivity()).uploadRecord();
            TrainFinishActivity_.intentBuilder(this)
                    .workoutInfo(workoutInfo)
                    .tooHardActions(tooHardStr)
                    .start();
            getActivity().finish();
            //Stop play
            videoView.releasePlayer();
        }
    }


    /**
     * 当前动作的播放变化完成调用
     */
    @Override
    public void onProgress(int progress) {
        // The video view calls this per progress step. It mirrors the step to the donut and moves
        // the course bar one play-length unit.
        actionProgress = progress;
        donutProgress.setProgress(progress);
        completedSeconds++;
        progressBar.setProgress(completedSeconds);
    }

    @Override
    public void onComplete(int groupIndex) {
        // advanceAction runs first and may finish the activity or hand off to the next action. The
        // resets that follow prepare a later startAction, and the extra unit moves the course bar;
        // groupIndex is not used.
        advanceAction();
        actionProgress = 1;
        actionRemainingMillis = 0L;
        completedSeconds++;
        progressBar.setProgress(completedSeconds);
    }

    /**
     * 动作介绍点击
     */
    @Click(R.id.introImageButton)
    public void onIntroClick() {
        // Opens the preview at the current actionIndex.
        WorkoutPreviewActivity.start2(getActivity(), 0, workoutInfo, this.actionIndex);
    }

    public void setActionListener(OnNextActionListener listener) {
        actionListener = listener;
    }

    /**
     * Lets the host load the next action; it receives the index after advanceAction has already
     * incremented it.
     */
    public interface OnNextActionListener {
        void onNextAction(int nextActionIndex);
    }

    private class TrainCountDownTimer extends CountDownTimerWithPause {
        /**
         * Kept so that onTick can add a fixed step to elapsedMillis.
         */
        private long interval;

        public TrainCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.interval = countDownInterval;
        }

        @Override
        public void onTick(long millisElapsed, long millisLeft) {
            actionRemainingMillis = millisElapsed;
            elapsedMillis += interval;
            escapeTextView.setText(DurationFormatter.format(millisElapsed));
            escapedTimeTextView.setText(DurationFormatter.format(elapsedMillis));
            pauseEscapedTimeTextView.setText(DurationFormatter.format(elapsedMillis));
        }

        @Override
        public void onFinish() {
            // Only the stored per-action time is reset; elapsedMillis keeps its total.
            actionRemainingMillis = 0;
        }
    }

}
