/*
 * Plays one audio file in a loop as a bound service and follows Android audio focus. A client
 * binds, gets the service through LocalBinder.getService, then calls play with a file path; the
 * player prepares asynchronously and starts in onPrepared. pause and resume give up and take back
 * focus, and system focus changes pause or restart the same MediaPlayer. Left and right volume are
 * read from preferences on the first play and written back in onDestroy.
 */
package cn.bratania.majiaxian.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.bratania.majiaxian.utils.PreferenceUtil;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class BgMusicService extends Service implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private final Binder binder = new LocalBinder();
    /**
     * Current left and right volume. They are loaded from preferences on the first play, changed
     * by setVolume and saved on destroy.
     */
    float volumeLeft;
    float volumeRight;
    /**
     * Set only after play has loaded the volumes, so onDestroy never stores the 0.0 defaults these
     * fields hold before any play.
     */
    private boolean volumeLoaded;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(getApplicationContext(), "Media player error! Resetting.", Toast.LENGTH_SHORT).show();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        audioManager.abandonAudioFocus(this);
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            audioManager.abandonAudioFocus(this);
        }

        if (volumeLoaded) {
            PreferenceUtil.putFloat(this, "volumeLeft", volumeLeft);
            PreferenceUtil.putFloat(this, "volumeRight", volumeRight);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Playback starts only once async preparation finishes. Looping repeats the file until it
        // is paused, reset or released.
        if (!player.isPlaying()) {
            player.start();
            player.setLooping(true);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        handleFocusChange(focusChange);
    }

    /**
     * Transient loss pauses and regaining focus restarts the same player; full loss leaves it as
     * is. Any exception from the player is swallowed, so a focus callback never crashes the
     * service.
     */
    private void handleFocusChange(int focusChange) {
        try {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 短暂性丢失焦点
                    if (mediaPlayer != null && mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN: // 获得焦点
                    if (mediaPlayer != null && !mediaPlayer.isPlaying())
                        mediaPlayer.start();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:  // 完全丢失焦点
                    break;
            }
        } catch (Exception e) {
        }
    }


    public class LocalBinder extends Binder {
        public BgMusicService getService() {
            return BgMusicService.this;
        }
    }

    public void play(String pathMusic) {
        // The first call builds the player and reads the saved volumes, 0.8 for each side if none
        // are stored. Later calls reset the existing player so it can take a new source.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            volumeLeft = PreferenceUtil.getFloat(this, "volumeLeft", 0.8f);
            volumeRight = PreferenceUtil.getFloat(this, "volumeRight", 0.8f);
            volumeLoaded = true;
            mediaPlayer.setVolume(volumeLeft, volumeRight);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        } else {
            mediaPlayer.reset();
        }
        // The file is opened only when focus is granted; otherwise the call returns with the
        // player idle and no source set.
        int audioFocusResult = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(pathMusic);
                FileDescriptor fd = fis.getFD();
                // The descriptor is handed to the player before the stream closes. If a step
                // throws before fis.close, the finally block closes the stream instead.
                mediaPlayer.setDataSource(fd);
                fis.close();
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure focus is given back, since nothing will play.
                audioManager.abandonAudioFocus(this);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
            audioManager = null;
        }
    }

    /**
     * Pausing also gives up focus, and resume requests it again.
     */
    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
        if (audioManager != null)
            audioManager.abandonAudioFocus(this);
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * With no player yet the values are ignored, so the first play loads the stored values rather
     * than these.
     */
    public void setVolume(float left, float riht) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, riht);
            this.volumeLeft = left;
            this.volumeRight = riht;
        }
    }
}
