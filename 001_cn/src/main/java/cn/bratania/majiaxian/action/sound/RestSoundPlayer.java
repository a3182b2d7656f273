/*
 * Voices the rest period before a set. playSequence queues spoken clips on the shared
 * AudioQueuePlayer. The countdown's ticks reach onTick, which fires one more clip through the pool
 * two seconds before the rest ends. The queue names which set comes next, then a fixed clip, then
 * the next set's size as a repeat count or as seconds. onFinish stops the queue player when the
 * countdown ends.
 */
package cn.bratania.majiaxian.action.sound;

import com.echo.common.util.AudioQueuePlayer;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.model.WorkoutInfo;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * ================================================
 * 休息动作的音频播放控制器
 * ================================================
 */

public class RestSoundPlayer extends TimedActionSound implements SoundPoolManager.PlayIdCallback {

    private int restSeconds = 0;

    public void playSequence(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action,
                             boolean isFirst, boolean isLast) {

        // The queue player and the pool manager are created together on first use; both are
        // static, so the other controllers use the same objects.
        if (null == player) {
            player = new AudioQueuePlayer();
            soundManager = SoundPoolManager.getInstance(MainApplication.getInstance());
        }
        restSeconds = action.getRest();
        // These clips carry full asset paths, unlike pool requests, which SoundPoolManager
        // prefixes with the voice folder itself.
        player.playLooped(MainApplication.getInstance(), buildQueue(action, isFirst, isLast));
    }

    @Override
    public void onTick(int seconds) {
        // seconds is elapsed whole seconds, so a 30 s rest starts the cue at tick 28; the cue
        // plays only if a tick lands on exactly that value.
        if (seconds == restSeconds - 2) {
            try {
                soundManager.play("zhunbeikaishi.mp3", false, this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private Queue<String> buildQueue(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action,
                                     boolean isFirst, boolean isLast) {
        Queue<String> queue = new LinkedBlockingQueue<>();
        // isFirst wins when both flags are set.
        if (isFirst) {
            queue.add("audio/luna/diyizu.mp3");
        } else if (isLast) {
            queue.add("audio/luna/zuihouyizu.mp3");
        } else {
            queue.add("audio/luna/xiayizu.mp3");
        }

        queue.add("audio/luna/gong.mp3");

        // Type 0 announces repeats and types 1 and 2 announce a duration; for example, 12 times
        // queues .../12.mp3 then ci.mp3. Any other type ends the queue after the fixed clip.
        switch (action.getPlay_type()) {
            case 0:
                String count = action.getTimes() + ".mp3";
                queue.add("audio/luna/" + count);
                queue.add("audio/luna/ci.mp3");
                break;
            case 1:
            case 2:
                String second = action.getDuration() + ".mp3";
                queue.add("audio/luna/" + second);
                queue.add("audio/luna/miao.mp3");
                break;
        }

        return queue;
    }

    @Override
    public void onPlayId(int playId) {
        this.streamId = playId;
    }

    @Override
    public void onFinish() {
        player.stop();
    }
}
