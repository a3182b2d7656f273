/*
 * Base for the action sound controllers. Pause, resume and release act on up to two outputs: the
 * queued AudioQueuePlayer and one SoundPool stream. The pool manager and the queue player are
 * static, so every subclass instance shares them. Only the stream id belongs to each instance, and
 * -1 means no stream has been reported yet.
 */
package cn.bratania.majiaxian.action.sound;

import com.echo.common.util.AudioQueuePlayer;

/**
 * ================================================
 * 最基础的播放控制器的功能
 * ================================================
 */

public abstract class ActionSoundController {

    static SoundPoolManager soundManager;
    static AudioQueuePlayer player;
    int streamId = -1;

    public void pause() {

        if (player != null) {
            player.pause();
        }

        if (soundManager != null && streamId != -1) {
            soundManager.pauseStream(streamId);
        }
    }

    public void resume() {

        if (player != null) {
            player.resume();
        }

        if (soundManager != null && streamId != -1) {
            soundManager.resumeStream(streamId);
        }
    }

    public void release() {

        if (player != null) {
            player.stop();
            player = null;
        }

        // The manager reference is cleared only when a stream was set; the next play call fetches
        // the singleton again.
        if (soundManager != null && streamId != -1) {
            soundManager.stopStream(streamId);
            streamId = -1;
            soundManager = null;
        }
    }

}
