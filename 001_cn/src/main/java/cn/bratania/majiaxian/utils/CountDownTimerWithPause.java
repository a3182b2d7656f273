package cn.bratania.majiaxian.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A timer that can be paused and resumed. onTick gets the time run so far and the time left;
 * with a length of Long.MAX_VALUE it only counts up.
 */
public abstract class CountDownTimerWithPause {

    private final long millisInFuture;
    private final long countDownInterval;
    private long millisElapsed;
    private long startTime;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisElapsed = SystemClock.elapsedRealtime() - startTime;
            if (millisElapsed >= millisInFuture) {
                running = false;
                millisElapsed = millisInFuture;
                onFinish();
                return;
            }
            onTick(millisElapsed, millisInFuture - millisElapsed);
            handler.postDelayed(this, Math.min(countDownInterval, millisInFuture - millisElapsed));
        }
    };

    public CountDownTimerWithPause(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisElapsed, long millisUntilFinished);

    public abstract void onFinish();

    public synchronized void start() {
        start(0);
    }

    /**
     * Runs as if the given time had already passed.
     */
    public synchronized void start(long millisElapsed) {
        cancel();
        this.millisElapsed = millisElapsed;
        resume();
    }

    public void startFrom(long millisElapsed) {
        start(millisElapsed);
    }

    public synchronized void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            millisElapsed = SystemClock.elapsedRealtime() - startTime;
            running = false;
        }
    }

    public synchronized void resume() {
        if (!running) {
            running = true;
            startTime = SystemClock.elapsedRealtime() - millisElapsed;
            handler.postDelayed(tick, countDownInterval);
        }
    }

    public synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
    }
}
