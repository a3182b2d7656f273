/*
 * Plays an action's beat track through the shared SoundPoolManager, looping until it is released.
 * It keeps the stream id the pool reports so that pause, resume and release can address that
 * stream. When the countdown ends, onFinish releases the stream and also stops the shared queue
 * player.
 */
package cn.bratania.majiaxian.action.sound;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.model.WorkoutInfo;

import java.io.IOException;

/**
 * ================================================
 * 按BPM播放的音频播放控制器
 * ================================================
 */

public class BeatSoundPlayer extends TimedActionSound implements SoundPoolManager.PlayIdCallback {

    public void playBpm(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action) {

        if (null == soundManager)
            soundManager = SoundPoolManager.getInstance(MainApplication.getInstance());
        try {
            // getBpm supplies the sound path itself; a failed asset open is only printed and no
            // stream id arrives.
            soundManager.play(action.getBpm(), true, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override public void onFinish() {
        release();
    }

    @Override
    public void onPlayId(int playId) {
        this.streamId = playId;
    }
}
