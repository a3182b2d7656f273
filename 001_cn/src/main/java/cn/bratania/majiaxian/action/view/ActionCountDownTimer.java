package cn.bratania.majiaxian.action.view;

import cn.bratania.majiaxian.action.sound.TimedActionSound;
import cn.bratania.majiaxian.utils.CountDownTimerWithPause;

/**
 * Countdown for timed actions and rests. It passes the whole seconds run so far to the current
 * TimedActionSound and to the progress listener.
 */
class ActionCountDownTimer extends CountDownTimerWithPause {

    final ActionVideoView view;
    final long totalMillis;
    long elapsedMillis;

    /**
     * totalMillis lets onFinish report the full length. The view passes the same value as
     * millisInFuture.
     */
    ActionCountDownTimer(ActionVideoView view, long millisInFuture, long countDownInterval, long totalMillis) {

        super(millisInFuture, countDownInterval);
        this.view = view;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onTick(long millisElapsed, long millisLeft) {
        elapsedMillis = millisElapsed;

        // Integer division truncates, e.g. 2999 ms run is reported as 2.
        if (view.currentAction instanceof TimedActionSound)
            ((TimedActionSound) view.currentAction).onTick((int) (millisElapsed / 1000));

        if (null != view.progressListener) {
            view.progressListener.onProgress((int) (millisElapsed / 1000));
        }
    }

    @Override
    public void onFinish() {

        if (view.currentAction instanceof TimedActionSound)
            ((TimedActionSound) view.currentAction).onFinish();

        if (null != view.progressListener) {
            view.progressListener.onComplete((int) (totalMillis / 1000));
        }
    }
}
