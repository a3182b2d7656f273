package cn.bratania.majiaxian.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count down that can be paused and resumed. onTick gets the time left and the time run so far.
 */
public abstract class CountDownTimerWithPause {

    private final long millisInFuture;
    private final long countDownInterval;
    private long millisLeft;
    private long stopTime;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft = stopTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                running = false;
                millisLeft = 0;
                onFinish();
                return;
            }
            onTick(millisLeft, millisInFuture - millisLeft);
            handler.postDelayed(this, Math.min(countDownInterval, millisLeft));
        }
    };

    public CountDownTimerWithPause(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished, long millisElapsed);

    public abstract void onFinish();

    public synchronized void start() {
        start(millisInFuture);
    }

    /**
     * Runs with the given time left; 0 or less means the whole length.
     */
    public synchronized void start(long millisLeft) {
        cancel();
        this.millisLeft = millisLeft > 0 ? millisLeft : millisInFuture;
        resume();
    }

    public void startFrom(long millisLeft) {
        start(millisLeft);
    }

    public synchronized void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            millisLeft = stopTime - SystemClock.elapsedRealtime();
            running = false;
        }
    }

    public synchronized void resume() {
        if (!running) {
            running = true;
            stopTime = millisLeft > Long.MAX_VALUE - SystemClock.elapsedRealtime()
                    ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + millisLeft;
            handler.postDelayed(tick, countDownInterval);
        }
    }

    public synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
    }
}
