/*
 * Plays short clips on one shared SoundPool and caches sample ids by path. play either starts an
 * already loaded sample at once, or starts an asynchronous load and registers a per-sample
 * listener. When the load completes, the pool-wide listener removes and calls that listener, which
 * routes to onSoundLoaded or onSoundLoadedNoFd. Those methods start playback, cache the id and
 * pass the stream id to the caller's PlayIdCallback. The sound controllers use the returned stream
 * id for pause, resume and stop.
 */
package cn.bratania.majiaxian.action.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.d.AppConstants;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.WeakHashMap;

class SoundPoolManager {

    private static SoundPoolManager instance;
    private AssetManager assets;
    private static SoundPool soundPool;
    /**
     * WeakHashMap keys are the path strings, so an entry can vanish once no strong reference to
     * that string remains; the next play of that path then loads the sample again.
     */
    private static WeakHashMap<String, Integer> loadedSounds;
    /**
     * Maps a pending sample id to the listener that must handle its load; guarded by its own
     * monitor.
     */
    private final HashMap<Integer, SoundPool.OnLoadCompleteListener> pendingLoads = new HashMap<>();

    private SoundPoolManager(Context context) {

        assets = context.getAssets();
        loadedSounds = new WeakHashMap<>();

        // Both branches allow at most 6 simultaneous streams on the music/media channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(6)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                SoundPool.OnLoadCompleteListener listener;
                // Same lock as the load-and-put in play, so a fast completion cannot look up the
                // id before its listener is stored; unknown ids are ignored.
                synchronized (pendingLoads) {
                    listener = pendingLoads.remove(sampleId);
                }
                if (listener != null)
                    listener.onLoadComplete(pool, sampleId, status);
            }
        });
    }

    /**
     * Synchronized lazy singleton; the context is used only on the first call, to get assets.
     */
    public static synchronized SoundPoolManager getInstance(Context context) {

        if (instance == null)
            instance = new SoundPoolManager(context);
        return instance;
    }

    public void play(String path, boolean isLooping, PlayIdCallback callback) throws IOException {

        // Volume comes from the "commandVolume" preference (default 0.8), applied to both
        // channels, and is captured now even when playback waits for a load.
        float volume = PreferenceUtil.getFloat(MainApplication.getInstance(), "commandVolume", 0.8f);

        if (loadedSounds.containsKey(path)) {
            int soundId = loadedSounds.get(path);
            // Loop -1 repeats until the stream is stopped, 0 plays once; a failed play returns 0
            // and that id is still passed on.
            int playId = soundPool.play(soundId, volume, volume, 1, isLooping ? -1 : 0, 0);
            if (null != callback)
                callback.onPlayId(playId);
        } else if (isBundledAsset(path)) {
            String audioName = PreferenceUtil.getString(MainApplication.getInstance(), "audioName", "luna");
            // The asset is opened under the selected voice folder, e.g. "3.mp3" with audioName
            // "luna" opens audio/luna/3.mp3; openFd throws IOException to the caller.
            AssetFileDescriptor fd = assets.openFd("audio/" + audioName + "/" + path);
            synchronized (pendingLoads) {
                // load returns the sample id immediately; playback happens later in the listener.
                int sampleId = soundPool.load(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength(), 1);
                pendingLoads.put(sampleId, FdLoadListener.newInstance(volume, isLooping, path, callback, fd));
            }
        } else {
            String strPath;
            // A URL keeps only its last segment, so a path ending in /beat/x.mp3 loads
            // VIDEOS_CACHE_PATH + "x.mp3"; any other path is appended as given.
            if (path.startsWith("http")) {
                String subPath = path.substring(path.lastIndexOf('/') + 1, path.length());
                strPath = AppConstants.VIDEOS_CACHE_PATH + subPath;
            } else {
                strPath = AppConstants.VIDEOS_CACHE_PATH + path;
            }
            synchronized (pendingLoads) {
                int sampleId = soundPool.load(strPath, 1);
                pendingLoads.put(sampleId, LoadListener.newInstance(volume, isLooping, path, callback));
            }
        }
    }

    public void pauseStream(int streamId) {
        soundPool.pause(streamId);
    }

    public void resumeStream(int streamId) {
        soundPool.resume(streamId);
    }

    public void stopStream(int streamId) {
        soundPool.stop(streamId);
    }

    /**
     * True only when a file named exactly like the argument exists directly in audio/<audioName>;
     * a listing error or null listing yields false, which sends play to the cache branch.
     */
    private boolean isBundledAsset(String video) {

        boolean found = false;
        String path;
        String[] list;
        MainApplication application = MainApplication.getInstance();
        String audioName = PreferenceUtil.getString(application, "audioName", "luna");
        try {
            path = "audio/" + audioName;
            list = application.getAssets().list(path);
            if (null == list) return found;
        } catch (IOException e) {
            e.printStackTrace();
            return found;
        }

        for (String name : list) {
            if (video.equals(name)) {
                found = true;
                break;
            }
        }
        return found;
    }


    /**
     * On status 0 (success) it plays, caches path to sample id and reports the stream id; on
     * failure nothing plays and the callback is not called. The descriptor is closed either way.
     */
    static void onSoundLoaded(float volume, boolean isLooping, String path, PlayIdCallback callback, AssetFileDescriptor fd, SoundPool soundPool, int soundId, int status) {

        if (status == 0) {
            int playId = soundPool.play(soundId, volume, volume, 1, isLooping ? -1 : 0, 0);
            loadedSounds.put(path, soundId);
            if (callback != null)
                callback.onPlayId(playId);
        }

        try {
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as onSoundLoaded for cache-file loads, with no descriptor to close.
     */
    static void onSoundLoadedNoFd(float volume, boolean isLooping, String path, PlayIdCallback callback, SoundPool soundPool, int soundId, int status) {

        if (status == 0) {
            int playId = soundPool.play(soundId, volume, volume, 1, isLooping ? -1 : 0, 0);
            loadedSounds.put(path, soundId);
            if (callback != null)
                callback.onPlayId(playId);
        }
    }

    /**
     * Receives the SoundPool stream id of each started clip; the callback may run later, from the
     * load listener.
     */
    interface PlayIdCallback {
        void onPlayId(int playId);
    }
}
