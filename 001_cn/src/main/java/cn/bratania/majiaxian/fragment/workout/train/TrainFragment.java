/*
 * Runs one timed or counted training action, with AndroidAnnotations injecting the arguments and
 * views. showAction fetches the action from TrainActivity, starts a count-up timer from the saved
 * elapsed time and hands the action to ActionVideoView, whose callbacks move the donut and
 * sectioned course progress bars. When the video view reports the action finished,
 * recordCompletedAction writes a record, advances startActionIndex, stores resume preferences and
 * tells the CourseListener to go on or that the course is done. The pause overlay, the stop dialog
 * and lifecycle callbacks pause and resume timer and video together, and the paused and stopped
 * flags decide whether onResume restarts them.
 */
package cn.bratania.majiaxian.fragment.workout.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.activity.workout.TrainMusicControlActivity;
import cn.bratania.majiaxian.activity.workout.WorkoutPreviewActivity;
import cn.bratania.majiaxian.activity.TrainActivity;
import cn.bratania.majiaxian.db.RecordDbHelper;
import cn.bratania.majiaxian.helper.MediaHelper;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.utils.CountDownTimerWithPause;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.DurationFormatter;
import cn.bratania.majiaxian.view.DonutProgress;
import cn.bratania.majiaxian.view.SectionProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.echo.common.ui.base.FragmentInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_train_ex)
public class TrainFragment extends Fragment implements ActionVideoView.ActionListener, FragmentInterface {

    private static final String TAG = "cm_TrainFragment";

    /**
     * Filled from the arguments by the generated subclass before onCreate reads it.
     */
    @FragmentArg
    WorkoutInfo workout;

    @FragmentArg
    int startActionIndex;

    @FragmentArg
    boolean isPreview;

    @ViewById(R.id.actionEscapeTextView)
    TextView escapeTextView;
    @ViewById(R.id.workout_escaped_time_textView)
    TextView escapedTimeTextView;
    @ViewById(R.id.trainPauseView)
    View pauseView;
    @ViewById(R.id.actionNameTextView)
    TextView actionNameView;
    @ViewById(R.id.donut_progress)
    DonutProgress donutProgress;
    @ViewById(R.id.actionVideoView)
    ActionVideoView videoView;
    @ViewById(R.id.courseProgressBar)
    ProgressBar courseProgressBar;
    @ViewById(R.id.workout_escaped_time_textView_in_pause_view)
    TextView pauseEscapedTimeView;

    private CourseListener courseListener;
    private RecordListener recordListener;

    /**
     * Set by initProgress; recordCompletedAction compares the advanced index with it to detect the
     * end of the course.
     */
    private int totalCourseActions;

    /**
     * Built with Long.MAX_VALUE so it works as a stopwatch that in effect keeps counting up until
     * cancelled.
     */
    private CourseCountDownTimer timer;

    /**
     * True after pauseTraining or onPause; togglePause uses it to choose between pausing and
     * resuming.
     */
    public boolean paused = false;

    /**
     * Course progress in seconds or repetitions: starts at 1, gets the units of all earlier
     * actions in initProgress, then grows by 1 per onProgress tick and per finished action.
     */
    private int completedProgress = 1;
    /**
     * Last progress from the video view, restored on the donut by showAction and reset to 1 when
     * an action ends.
     */
    private int actionProgress = 1;
    private long actionRemainingMillis = 0; // 当前动作剩余的毫秒数
    /**
     * Static, so total training time carries over from one TrainFragment instance to the next;
     * each timer tick adds one interval.
     */
    public static long totalEscapedMillis = 0;

    private long actionStartTime;

    private MainApplication app;

    private String videoCacheDir;

    private List<String> bgMusicNames;

    private MediaHelper mediaHelper;

    private CourseActionsEntity currentAction;

    /**
     * Set by pauseTraining and cleared by resumeTraining and stopTraining; while it is true
     * startTraining does nothing, so a manual pause outlasts onResume and onHiddenChanged.
     */
    public boolean stopped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        app = MainApplication.getInstance();
        timer = new CourseCountDownTimer(Long.MAX_VALUE, 1000);
        videoCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "videos_cache/";
        bgMusicNames = new ArrayList<>();
        if (workout.getData().getBg_music() != null) {
            for (String source : workout.getData().getBg_music()) {
                // Keeps only http sources and takes the text after the last '/', e.g. a source
                // ending in "/music/song.mp3" yields "song.mp3".
                if (source.startsWith("http")) {
                    String name = source.substring(source.lastIndexOf('/') + 1);
                    bgMusicNames.add(name);
                }
            }
        }

        System.gc();
    }

    @AfterViews
    void initProgress() {
        List<Integer> progresses = new ArrayList<>();
        int index = 0, total = 0;
        totalCourseActions = 0;
        for (int j = 0; j < workout.getData().getActions().size(); j ++) {
            final WorkoutInfo.DataEntity.ActionsEntity action = workout.getData().getActions().get(j);
            totalCourseActions += action.getCourseActions().size();
            for (CourseActionsEntity courseAction : action.getCourseActions()) {
                int progress;
                if (courseAction.getPlay_type() == 2 || courseAction.getPlay_type() == 1) {
                    progress = courseAction.getDuration();
                } else {
                    progress = courseAction.getTimes();
                }
                total += progress;
                if (index < startActionIndex) {
                    completedProgress += progress;
                }
                progresses.add(progress);
                index ++;
            }
        }

        courseProgressBar.setMax(total);
        courseProgressBar.setProgress(completedProgress);
        ((SectionProgressBar) courseProgressBar).setSectionProgresses(progresses);

        mediaHelper = MediaHelper.getInstance();
    }

    /**
     * A video view still paused from onPause is resumed together with the timer; otherwise the
     * current action is started anew.
     */
    private void startTraining() {
        Log.e(TAG, "startTrain " + startActionIndex);
        if (!stopped) {
            // 如果又暂停状态，则继续倒计时和播放视频
            if (videoView.isPaused()) {
                timer.resume();
                videoView.resumeAction(this);
                paused = false;
            } else {
                showAction();
            }
        }
    }

    public void showAction() {
        // The host activity must be a TrainActivity; it resolves the flat index to the action.
        CourseActionsEntity action = ((TrainActivity) getActivity()).getCourseAction(startActionIndex);
        currentAction = action;
        escapeTextView.setText(DurationFormatter.format(actionRemainingMillis));
        escapedTimeTextView.setText(DurationFormatter.format(totalEscapedMillis));
        pauseEscapedTimeView.setText(DurationFormatter.format(totalEscapedMillis));
        // Starts from the elapsed time kept by onTick, or from 0 for a fresh action after
        // onActionFinished.
        timer.startFrom(actionRemainingMillis);
        donutProgress.setProgress(actionProgress);
        if (action.getPlay_type() == 2 || action.getPlay_type() == 1) {
            // 计时
            donutProgress.setMax(action.getDuration());
            donutProgress.setSuffixText("/" + action.getDuration());
        } else {
            // 计个数
            donutProgress.setMax(action.getTimes());
            donutProgress.setSuffixText("/" + action.getTimes());
        }
        // From here the video view drives the fragment through onProgress and onActionFinished.
        videoView.playAction(currentAction, this);

        actionStartTime = System.currentTimeMillis(); // 动作开始时间
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
        if (!this.isHidden()) {
            startTraining();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e(TAG, "onHiddenChanged " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startTraining();
        }
    }

    @Click(R.id.pauseView)
    public void onPauseClicked(View v) {
        pauseTraining();
    }

    @Click({R.id.trainPauseView, R.id.resumeTextView})
    public void onResumeClicked(View v) {
        resumeTraining();
    }

    public void togglePause() {
        if (!paused) {
            pauseTraining();
        } else {
            resumeTraining();
        }
    }

    /**
     * Needs showAction to have run first, since it reads currentAction for the overlay title.
     */
    private void pauseTraining() {
        try {
            if (videoView.isPlaying()) {
                videoView.pauseAction();
            }
        } catch (Exception e) {
            // 忽略暂停视频时的异常
        }
        actionNameView.setText(currentAction.getAction_name());
        pauseView.setVisibility(View.VISIBLE);
        mediaHelper.playSoundByName("pause.mp3");
        paused = true;
        stopped = true;
        timer.pause();
    }

    /**
     * Failures while resuming the video are only printed; the flags and the timer are reset in any
     * case.
     */
    private void resumeTraining() {
        try {
            pauseView.setVisibility(View.GONE);
            videoView.resumeAction(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paused = false;
        stopped = false;
        timer.resume();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");
        super.onPause();
        // Leaves stopped unchanged, so onResume picks up again through the paused video branch of
        // startTraining.
        if (!isHidden()) {
            videoView.pauseAction();
            timer.pause();
            paused = true;
        }
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView");
        super.onDestroyView();
        // Only the visible instance stops its video and drops its timer.
        if (!isHidden()) {
            videoView.stopAction();
            timer.cancel();
            timer = null;
        }
    }

    @Click(R.id.stopView)
    public void showStopDialog() {

        new MaterialDialog.Builder(getActivity())
                .title("终止训练?")
                .content("胜利就在眼前了,别放弃")
                .cancelable(true)
                .positiveText("坚持下去")
                .positiveColorRes(R.color.app_primary_color)
                .negativeText("终止")
                .negativeColorRes(R.color.text_color_content)
                .onPositive(this::onContinueClicked)
                .onNegative(this::onQuitClicked)
                .build()
                .show();
        // The action stands still while the dialog shows. "Continue" resumes both the timer and the
        // video through resumeTraining.
        videoView.pauseAction();
        timer.pause();

    }

    final void onContinueClicked(MaterialDialog dialog, DialogAction which) {
        resumeTraining();
        dialog.dismiss();
    }

    /**
     * Quitting ends the activity without writing a record for the current action.
     */
    final void onQuitClicked(MaterialDialog dialog, DialogAction which) {
        stopTraining();
        dialog.dismiss();
    }

    @Click(R.id.onlineMusicButton)
    public void openMusicControl() {
        Intent musicControlIntent = new Intent(getActivity(), TrainMusicControlActivity.class);
        musicControlIntent.putStringArrayListExtra("songs", (ArrayList<String>) bgMusicNames);
        musicControlIntent.putExtra("bgMusicBasePath", videoCacheDir);
        startActivity(musicControlIntent);
    }

    /**
     * Logs a "stop_course" analytics event, stops video and timer, then finishes the host
     * activity.
     */
    public void stopTraining() {
        AnalyticsHelper.onEvent("stop_course");
        stopped = false;
        videoView.stopAction();
        timer.cancel();
        getActivity().finish();
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Stops video and timer, inserts a record for the finished action, then advances the index.
     * E.g. with 5 actions, finishing index 2 moves to 3, stores 2 and calls onNextAction(3);
     * finishing index 4 gives 5, which is not below 5, so the index goes back to 0, -1 is stored
     * and onCourseFinished is called.
     */
    private void recordCompletedAction() {
        videoView.stopAction();
        timer.cancel();
        int preview = isPreview ? 1 : 0;
        CourseActionsEntity courseAction = ((TrainActivity) getActivity()).getCourseAction(startActionIndex);
        try {
            // The user id comes from the "uid" preference with "0" as default; a failed insert is
            // logged and the index still advances.
            int recordId = RecordDbHelper.getInstance(MainApplication.getInstance()).insertRecord(
                    PreferenceUtil.getString(getActivity(), "uid", "0"), workout.getData().getDay(), actionStartTime,
                    System.currentTimeMillis(), courseAction.getAction_id(), courseAction.getTimes(),
                    0, courseAction.getPart(), 0, preview);
            if (recordListener != null) {
                recordListener.onRecordSaved(recordId);
            }
        } catch (Exception e) {
            Log.e(TAG, "insert record error");
            e.printStackTrace();
        }
        startActionIndex += 1;
        if (startActionIndex < totalCourseActions) {
            // Preview runs leave the stored resume position untouched.
            if (!isPreview) {
                // The course screens resume after the stored action, the one just done.
                PreferenceUtil.putInt(getActivity(), "workoutCurrentActionIndex", startActionIndex - 1);
                PreferenceUtil.putLong(getActivity(), "workoutCurrentActionMillis", System.currentTimeMillis());
            }
            if (courseListener != null) {
                courseListener.onNextAction(startActionIndex);
            }
        } else {
            startActionIndex = 0;
            if (!isPreview) {
                PreferenceUtil.putInt(getActivity(), "workoutCurrentActionIndex", -1);
            }
            if (courseListener != null) {
                courseListener.onCourseFinished();
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        actionProgress = progress;
        donutProgress.setProgress(progress);
        completedProgress += 1;
        courseProgressBar.setProgress(completedProgress);
    }

    @Override
    public void onActionFinished(int secondsOfRest) {
        recordCompletedAction();
        actionProgress = 1;
        actionRemainingMillis = 0;
        completedProgress += 1;
        courseProgressBar.setProgress(completedProgress);
    }

    @Override
    public void onRestDuration(int duration) {

    }

    public interface CourseListener {
        void onNextAction(int startActionIndex);
        void onCourseFinished();
    }

    public interface RecordListener {
        void onRecordSaved(int recordId);
    }

    @Click(R.id.previewView)
    public void openPreview() {
        // Opens the preview at the action currently being trained.
        WorkoutPreviewActivity.start(getActivity(), 0, workout, startActionIndex);
    }

    public void setCourseListener(CourseListener courseListener) {
        this.courseListener = courseListener;
    }

    /**
     * Used as a count-up clock: onTick reports elapsed time and the total-time labels follow it.
     */
    private class CourseCountDownTimer extends CountDownTimerWithPause {

        /**
         * Added to the static total on every tick, so the total assumes one tick per interval.
         */
        private long intervalMillis;

        public CourseCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            intervalMillis = countDownInterval;
        }

        @Override
        public void onTick(long millisElapsed, long millisLeft) {
            // The time run so far is kept so showAction can start the timer from it.
            actionRemainingMillis = millisElapsed;
            totalEscapedMillis += intervalMillis;
            escapeTextView.setText(DurationFormatter.format(millisElapsed));
            escapedTimeTextView.setText(DurationFormatter.format(totalEscapedMillis));
            pauseEscapedTimeView.setText(DurationFormatter.format(totalEscapedMillis));
        }

        @Override
        public void onFinish() {
            // Clears the saved elapsed time so a later showAction starts from zero.
            actionRemainingMillis = 0;
        }
    }

}
