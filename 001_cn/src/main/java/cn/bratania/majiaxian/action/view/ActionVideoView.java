/*
 * A VideoView that plays an action's video from external storage and drives the matching sound
 * controller and countdown. startPlayback chooses the mode. Video-only plays the clip without
 * sound. Timed means a rest: spoken sequence plus rest countdown. Otherwise play_type decides: 0
 * counts repeats on each video completion, 1 loops a beat track with a duration countdown, 2 runs
 * only the countdown. ActionCountDownTimer reads progressListener and currentAction directly from
 * this view, so those two fields link the timer, sound and listener. pauseAction, resumeAction and
 * releasePlayer keep video, sound and timer in step.
 */
package cn.bratania.majiaxian.action.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

import cn.bratania.majiaxian.action.sound.ActionSoundController;
import cn.bratania.majiaxian.action.sound.BeatSoundPlayer;
import cn.bratania.majiaxian.action.sound.CountSoundPlayer;
import cn.bratania.majiaxian.action.sound.RestSoundPlayer;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.utils.CountDownTimerWithPause;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import java.io.File;

/**
 * ================================================
 * 各种动作的播放控制器
 * ================================================
 */

public class ActionVideoView extends VideoView implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * onProgress gets the seconds run so far, or the current repeat for count actions. onComplete gets
     * the total seconds or the repeat count.
     */
    public interface PlaybackListener {

        /**
         * For count actions this is the new repeat number, sent only from repeat 2 onward.
         */
        void onProgress(int seconds);

        void onComplete(int total);
    }

    /**
     * The fragments' listener: an action or rest that ends is reported through onActionFinished,
     * and a rest made longer through onRestDuration with its new length in seconds.
     */
    public interface ActionListener extends PlaybackListener {

        void onActionFinished(int total);

        void onRestDuration(int seconds);

        /**
         * Lets both the countdown's end and the last repeat reach onActionFinished through the
         * single onComplete path.
         */
        @Override
        default void onComplete(int total) {
            onActionFinished(total);
        }
    }

    private Context context;
    private WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action;
    private CountDownTimerWithPause timer;
    /**
     * Last path segment of the video URL; saved with the instance state so the file can be
     * reopened.
     */
    private String videoName;

    /**
     * Package-visible because ActionCountDownTimer reads it; while it is null, onCompletion
     * neither loops nor counts.
     */
    PlaybackListener progressListener;
    /**
     * Whichever sound controller the current mode uses, or null for type 2; ActionCountDownTimer
     * forwards ticks to it when it is a TimedActionSound.
     */
    ActionSoundController currentAction;
    private BeatSoundPlayer beatPlayer;
    private CountSoundPlayer countPlayer;
    private RestSoundPlayer restPlayer;

    private int repeatCount;
    /**
     * 1-based repeat being performed; reset to 1 after the last repeat and on release.
     */
    private int currentRepeat = 1;

    private boolean videoOnly;
    private boolean timed;
    /**
     * From the "loopMode" preference: 0 restarts the finished player in place, any other value
     * reopens the video.
     */
    private int loopMode = 0;

    /**
     * Milliseconds restored from saved state; applied once in onPrepared, then cleared.
     */
    private int seekPosition = 0;
    /**
     * Also read by onPrepared, so a video that finishes preparing while paused starts and
     * immediately pauses.
     */
    private boolean paused = false;

    public ActionVideoView(Context context) {
        super(context);
        this.context = context;
        initLoopMode();
    }

    public ActionVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLoopMode();
    }

    public ActionVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLoopMode();
    }

    private void initLoopMode() {
        // Skips the preference read in the layout editor preview.
        if (!isInEditMode()) {
            loopMode = PreferenceUtil.getInt(context, "loopMode", 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, not the video's aspect ratio; an unspecified spec
        // yields 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void play(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action) {
        // Video only and no listener, so onCompletion does nothing and the clip stops at its end.
        startPlayback(action, true, null, false, 0, false, false);
    }

    public void play(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action,
                     PlaybackListener listener) {
        startPlayback(action, false, listener, false, 0, false, false);
    }

    public void playWithRest(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action, PlaybackListener listener, boolean isFirst, boolean isLast) {
        // Uses the action's own rest seconds as the countdown length.
        playWithRest(action, listener, action.getRest(), isFirst, isLast);
    }

    public void playWithRest(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action, PlaybackListener listener, int restSeconds, boolean isFirst, boolean isLast) {
        startPlayback(action, false, listener, true, restSeconds, isFirst, isLast);
    }

    /**
     * @param videoOnly 只用来播放视频，不播放提示音
     * @param timed     按时间来进行播放
     */
    private void startPlayback(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action, boolean videoOnly, PlaybackListener listener, boolean timed, int restSeconds, boolean isFirst, boolean isLast) {
        this.action = action;
        this.videoOnly = videoOnly;
        this.progressListener = listener;
        this.timed = timed;

        // The video is always prepared first, whatever the mode.
        prepareVideo(action);

        if (videoOnly) return;

        if (timed) {
            if (null == restPlayer)
                restPlayer = new RestSoundPlayer();
            currentAction = restPlayer;
            restPlayer.playSequence(action, isFirst, isLast);
            // Rest seconds to milliseconds, e.g. 30 becomes a 30000 ms countdown with 1 s ticks.
            startCountdown(restSeconds * 1000);
        } else {
            switch (action.getPlay_type()) {
                case 0:
                    if (null == countPlayer)
                        countPlayer = new CountSoundPlayer();
                    // Speaks the current repeat at once; onCompletion speaks each later one.
                    countPlayer.playCount(currentRepeat);
                    currentAction = countPlayer;
                    // Repeats are counted by video completions, not by a timer, so this mode
                    // starts no countdown.
                    repeatCount = action.getTimes();
                    break;
                case 1:
                    if (null == beatPlayer)
                        beatPlayer = new BeatSoundPlayer();
                    beatPlayer.playBpm(action);
                    currentAction = beatPlayer;
                    startCountdown(action.getDuration() * 1000);
                    break;
                case 2:
                    // No sound: a null currentAction makes the timer's tick and finish skip the
                    // sound step. Types other than 0 to 2 leave currentAction and timer as they
                    // were.
                    currentAction = null;
                    startCountdown(action.getDuration() * 1000);
                    break;
            }
        }
    }

    public void playAction(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action, ActionListener listener) {
        play(action, listener);
    }

    public void playRest(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action, ActionListener listener, boolean isFirst, boolean isLast) {
        playWithRest(action, listener, isFirst, isLast);
    }

    /**
     * Lengthens the running rest countdown, keeping the time already run.
     */
    public void addRestMillis(int millis) {
        // Requires the running timer to be an ActionCountDownTimer and the listener an
        // ActionListener, or the casts throw. For example, a 30000 ms rest at 12000 ms elapsed,
        // plus 10000, becomes a new 40000 ms timer started with 12000 and reports 40 seconds.
        ActionCountDownTimer old = (ActionCountDownTimer) timer;
        old.cancel();
        long total = old.totalMillis + millis;
        timer = new ActionCountDownTimer(this, total, 1000, total);
        timer.start(old.elapsedMillis);
        ((ActionListener) progressListener).onRestDuration((int) (total / 1000));
    }

    public void pauseAction() {
        if (null != currentAction)
            currentAction.pause();

        if (null != timer)
            timer.pause();

        // Pauses the video last; the flag set next lets resumeAction and onPrepared know.
        pause();
        paused = true;
    }

    public void releasePlayer() {

        paused = false;
        // Cleared first so any later completion callback returns without looping or counting.
        progressListener = null;
        currentRepeat = 1;
        stopPlayback();

        if (null != currentAction) {
            currentAction.release();
            currentAction = null;
        }

        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public void resumeAction() {
        // Does nothing unless pauseAction ran; the listeners and focus are set again before the
        // sound, timer and video restart.
        if (paused) {
            paused = false;
            setMediaController(null);
            setZOrderOnTop(false);
            requestFocus();
            setOnPreparedListener(this);
            setOnCompletionListener(this);
            if (null != currentAction)
                currentAction.resume();

            if (null != timer)
                timer.resume();

            start();
        }
    }

    public void resumeAction(PlaybackListener listener) {
        // Swaps the listener and then resumes, but only a paused view actually restarts.
        setProgressListener(listener);
    }

    public void continueAction() {
        resumeAction();
    }

    public void stopAction() {
        releasePlayer();
    }

    public void setProgressListener(PlaybackListener listener) {
        this.progressListener = listener;
        resumeAction();
    }

    public boolean isPaused() {
        return paused;
    }

    private void prepareVideo(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action) {


        String videoUrl = action.getVideo_url();
        // Keeps only the file name, e.g. "a/b/clip.mp4" gives "clip.mp4"; a URL without a slash is
        // used whole.
        videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        setVideoFD(videoName);

        setOnCompletionListener(this);
        setMediaController(null);
        setZOrderOnTop(false);
        requestFocus();
        setOnPreparedListener(this);
        setOnErrorListener(this);
    }

    private void setVideoFD(String videoUrl) {

        String videoPath = "videos_cache/" + videoUrl;
        // Videos are expected in videos_cache under the external storage root, not streamed from
        // the URL.
        setVideoPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + videoPath);
        requestFocus();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        if (null != progressListener) {

            // Loop mode 0 restarts the same player; otherwise the video is reopened and onPrepared
            // starts it.
            if (loopMode == 0 && null != mp) {
                mp.start();
            } else {
                prepareVideo(action);
            }

            // Only count actions go on to count repeats; every other mode just loops the video.
            if (videoOnly || timed || null == action || action.getPlay_type() != 0)
                return;

            currentRepeat++;

            // With 3 repeats, completions move 1 to 2 (speaks 2), 2 to 3 (speaks 3), then 3 to 4,
            // which exceeds 3, resets to 1 and reports onComplete(3).
            if (currentRepeat <= repeatCount) {

                if (null != progressListener)
                    progressListener.onProgress(currentRepeat);

                ((CountSoundPlayer) currentAction).playCount(currentRepeat);

            } else {

                currentRepeat = 1;

                if (null != progressListener)
                    progressListener.onComplete(repeatCount);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (seekPosition > 0) {
            // Resumes a restored position once, so a later re-prepare starts from the beginning.
            mp.seekTo(seekPosition);
            seekPosition = 0;
        }
        mp.start();
        if (paused) mp.pause();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener and no repeat is counted.
        Log.e("ActionVideoView error", "what: " + what + " extra: " + extra);
        return true; // true if the method handled the error, false if it didn't
    }

    private void startCountdown(long millis) {
        // Total and remaining time start equal; addRestMillis reads total and elapsed back from
        // this timer.
        timer = new ActionCountDownTimer(this, millis, 1000, millis);
        timer.start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        // Saves only the video's position, paused flag and name; the sound controllers and the
        // countdown are not part of the saved state.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt("position", getCurrentPosition());
        bundle.putBoolean("isPaused", paused);
        bundle.putString("videoName", videoName);
        return bundle;
    }

    @Override

    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            seekPosition = bundle.getInt("position");
            paused = bundle.getBoolean("isPaused");
            videoName = bundle.getString("videoName");
            // Reopens the saved file; onPrepared then seeks to the saved position and re-pauses if
            // the view was paused.
            setVideoFD(videoName);
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

}
