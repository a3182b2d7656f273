package cn.bratania.majiaxian.action.sound;

/**
 * ================================================
 * 按时间播放视频的时间监听
 * ================================================
 */

public class TimedActionSound extends ActionSoundController {

    /**
     * Called with the seconds run so far on each timer tick, and once when the timer ends. Both do
     * nothing by default.
     */
    public void onTick(int seconds) {}

    public void onFinish() {}
}
