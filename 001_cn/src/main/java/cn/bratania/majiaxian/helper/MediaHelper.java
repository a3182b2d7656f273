/*
 * Single shared audio helper: a music player, a voice player for spoken clips and a SoundPool for
 * short effects. init must run before getInstance returns anything but null. release frees all
 * three and clears the instance, so a later init builds fresh ones. preloadSounds unloads the
 * current effects and starts a LoadSoundsTask that calls loadSounds in the background. Each
 * descriptor loadSounds opens stays open until SoundLoadCompleteListener sees its sample finish,
 * and onLoadFinished fires once none remain.
 */
package cn.bratania.majiaxian.helper;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;
import android.text.TextUtils;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaHelper {
    private static MediaHelper instance;
    private MediaPlayer musicPlayer;
    private MediaPlayer voicePlayer;
    private SoundPool soundPool;
    private SoundLoadCompleteListener soundCompleteListener;
    /**
     * Sound file name to SoundPool sample id; filled by loadSounds and read by playSoundByName,
     * preloadSounds and release.
     */
    private Map<String, Integer> soundIds;
    /**
     * Descriptors still open for samples whose load has not completed; when this map empties, the
     * preload is reported as finished.
     */
    private Map<Integer, AssetFileDescriptor> soundDescriptors;
    private OnLoadFinishedListener loadListener;

    private MediaHelper() {
        musicPlayer = new MediaPlayer();
        voicePlayer = new MediaPlayer();
        // At most six effects can play at once.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        soundCompleteListener = new SoundLoadCompleteListener();
        soundPool.setOnLoadCompleteListener(soundCompleteListener);
        soundIds = new HashMap<>();
        soundDescriptors = new HashMap<>();
    }

    public enum DialogAudioType {
        SHOW_DIALOG, CONTINUE, END
    }

    public static MediaHelper getInstance() {
        return instance;
    }

    public static void init() {
        if (instance == null) {
            instance = new MediaHelper();
        }
    }

    public static void release() {
        if (instance != null) {
            try {
                instance.musicPlayer.release();
                instance.voicePlayer.release();

                // Every loaded sample is unloaded before the pool is released. Any failure is
                // printed, and the instance is still cleared.
                for (String name : instance.soundIds.keySet()) {
                    int id = instance.soundIds.get(name);
                    instance.soundPool.unload(id);
                }
                instance.soundPool.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    /**
     * Plays a clip through the one shared voice player, so a new clip resets whatever was playing.
     * The name is matched exactly against the asset folder of the chosen voice pack ("audioName",
     * default "luna"). If it isn't found there, the clip is read from videos_cache on external
     * storage. An empty name returns null. A missing file or a failed prepare is thrown to the
     * caller.
     */
    public MediaPlayer playAudio(String audio, MediaPlayer.OnCompletionListener onCompletionListener,
                                 final MediaPlayer.OnErrorListener onErrorListener) throws Exception {
        if (TextUtils.isEmpty(audio)) {
            return null;
        } else {
            boolean isExtra = false;

            MainApplication instance = MainApplication.getInstance();
            String audioName = PreferenceUtil.getString(instance, "audioName", "luna");

            String[] nameArr = instance.getAssets().list("audio/" + audioName);

            if (nameArr != null) {
                for (String name : nameArr) {
                    if (audio.equals(name)) {
                        isExtra = true;
                        break;
                    }
                }
            }

            // Reset puts the player back in the idle state, which setDataSource requires, whatever
            // state the last clip left it in.
            voicePlayer.reset();

            if (isExtra) {
                String pathName = "audio/" + PreferenceUtil.getString(instance, "audioName", "luna") + "/" + audio;
                AssetFileDescriptor afd = instance.getAssets().openFd(pathName);
                voicePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                String pathName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "videos_cache/" + audio;
                FileInputStream fis = new FileInputStream(pathName);
                try {
                    FileDescriptor fd = fis.getFD();
                    voicePlayer.setDataSource(fd);
                } finally {
                    fis.close();
                }
            }

            float commandVolume = PreferenceUtil.getFloat(MainApplication.getInstance(), "commandVolume", 0.8f);
            voicePlayer.setVolume(commandVolume, commandVolume);
            voicePlayer.setOnCompletionListener(onCompletionListener);
            voicePlayer.setOnErrorListener(onErrorListener);
            // prepare is synchronous, so this call blocks until the clip is ready to start.
            voicePlayer.prepare();
            voicePlayer.start();

            return voicePlayer;
        }
    }

    /**
     * Returns the stream id from SoundPool.play, which is 0 on failure. It plays at priority 0,
     * with no loop, at normal rate.
     */
    public int playSound(int soundId) {
        float commandVolume = PreferenceUtil.getFloat(MainApplication.getInstance(), "commandVolume", 0.8f);

        return soundPool.play(soundId, commandVolume, commandVolume, 0, 0, 1.0f);
    }

    /**
     * Returns -1 for a name that was never loaded.
     */
    public int playSoundByName(String soundName) {
        Integer soundId = soundIds.get(soundName);

        if (soundId != null) {
            return playSound(soundId);
        }

        return -1;
    }

    public MediaPlayer getMusicPlayer() {
        if (null == musicPlayer) {
            musicPlayer = new MediaPlayer();
        }

        return musicPlayer;
    }

    public MediaPlayer getVoicePlayer() {
        return voicePlayer;
    }

    public Map<String, Integer> getSoundIds() {
        return soundIds;
    }

    /**
     * Old samples are unloaded, but their soundIds entries stay until loadSounds overwrites them
     * under the same names.
     */
    public void preloadSounds(OnLoadFinishedListener listener) {
        this.loadListener = listener;

        if (soundIds != null) {
            for (String soundName : soundIds.keySet()) {
                int soundId = soundIds.get(soundName);

                instance.soundPool.unload(soundId);
            }
        }

        LoadSoundsTask task = new LoadSoundsTask(this);
        task.execute();
    }

    /**
     * Only the "local" source loads anything: kaishi.mp3 and jieshu.mp3 from the chosen pack's
     * asset folder. Any other source loads nothing, so onLoadFinished never fires.
     */
    final void loadSounds() throws IOException {
        MainApplication instance = MainApplication.getInstance();
        AssetManager am = instance.getAssets();
        String audioSource = PreferenceUtil.getString(instance, "audioSource", "local");
        String audioName = PreferenceUtil.getString(instance, "audioName", "luna");
        List<String> soundList = new ArrayList<>();

        if (audioSource.equals("local")) {
            String assetDir = "audio/" + audioName + "/";

            soundList.add("kaishi.mp3");
            soundList.add("jieshu.mp3");

            for (String sound : soundList) {
                AssetFileDescriptor afd = am.openFd(assetDir + sound);
                int soundId = soundPool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
                soundDescriptors.put(soundId, afd);
                soundIds.put(sound, soundId);
            }
        }
    }

    public interface OnLoadFinishedListener {
        void onLoadFinished();
    }

    private class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            AssetFileDescriptor afd = soundDescriptors.get(Integer.valueOf(sampleId));

            if (afd != null) {
                try {
                    afd.close();
                    soundDescriptors.remove(Integer.valueOf(sampleId));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // With two sounds, the listener fires when the second completed load takes the map
                // from one entry to none.
                if (soundDescriptors.size() == 0) {
                    if (loadListener != null) {
                        loadListener.onLoadFinished();
                    }
                }
            }
        }
    }
}
