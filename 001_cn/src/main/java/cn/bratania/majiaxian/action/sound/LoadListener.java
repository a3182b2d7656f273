/*
 * Same role as FdLoadListener, but for samples loaded from a file path in the video cache. It
 * holds one request's volume, looping flag, path and callback until the load completes, then
 * forwards them to SoundPoolManager.onSoundLoadedNoFd. No descriptor is held, so there is nothing
 * to close.
 */
package cn.bratania.majiaxian.action.sound;

import android.media.SoundPool;

final class LoadListener implements SoundPool.OnLoadCompleteListener {

    private final float volume;
    private final boolean looping;
    private final String path;
    private final SoundPoolManager.PlayIdCallback callback;

    private LoadListener(float volume, boolean looping, String path, SoundPoolManager.PlayIdCallback callback) {
        this.volume = volume;
        this.looping = looping;
        this.path = path;
        this.callback = callback;
    }

    public static SoundPool.OnLoadCompleteListener newInstance(float volume, boolean looping, String path, SoundPoolManager.PlayIdCallback callback) {
        return new LoadListener(volume, looping, path, callback);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundPoolManager.onSoundLoadedNoFd(volume, looping, path, callback, soundPool, sampleId, status);
    }
}
