/*
 * Speaks the current repeat number on each call by playing "<count>.mp3" once through the shared
 * pool manager, so count 3 plays 3.mp3. It records the stream id that pause and release use.
 */
package cn.bratania.majiaxian.action.sound;

import cn.bratania.majiaxian.MainApplication;

import java.io.IOException;

/**
 * ================================================
 * 按次数播放的音频播放控制器
 * ================================================
 */

public class CountSoundPlayer extends ActionSoundController implements SoundPoolManager.PlayIdCallback {

    public void playCount(int count) {

        if (null == soundManager)
            soundManager = SoundPoolManager.getInstance(MainApplication.getInstance());
        try {
            // Not looped: each repeat gets one single-shot clip.
            soundManager.play(count + ".mp3", false, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayId(int playId) {
        this.streamId = playId;
    }
}
