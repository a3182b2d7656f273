// Stand-in for the com.echo common helper library (not served on Maven Central): plays a queue of asset sound files one after another, over and over.
package com.echo.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AudioQueuePlayer implements MediaPlayer.OnCompletionListener {
    private final MediaPlayer player = new MediaPlayer();
    private final List<String> queue = new ArrayList<>();
    private Context context;
    private int index;

    public AudioQueuePlayer() {
        player.setOnCompletionListener(this);
    }

    public void playLooped(Context context, Collection<String> assets) {
        this.context = context.getApplicationContext();
        queue.clear();
        queue.addAll(assets);
        index = 0;
        playCurrent();
    }

    private void playCurrent() {
        if (queue.isEmpty()) return;
        try (AssetFileDescriptor fd = context.getAssets().openFd(queue.get(index))) {
            player.reset();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (queue.isEmpty()) return;
        index = (index + 1) % queue.size();
        playCurrent();
    }

    public void pause() {
        if (player.isPlaying()) player.pause();
    }

    public void resume() {
        if (!queue.isEmpty()) player.start();
    }

    public void stop() {
        queue.clear();
        player.reset();
    }
}
