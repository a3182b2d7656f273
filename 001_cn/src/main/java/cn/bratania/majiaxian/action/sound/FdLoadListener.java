/*
 * Holds the arguments of one asset-backed play request until SoundPool finishes loading its
 * sample, then hands them to SoundPoolManager.onSoundLoaded. That method plays the sample, caches
 * its id and closes the descriptor. SoundPoolManager registers one instance per pending sample id,
 * and its pool-wide listener removes that instance and calls it.
 */
package cn.bratania.majiaxian.action.sound;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

final class FdLoadListener implements SoundPool.OnLoadCompleteListener {

    private final float volume;
    private final boolean looping;
    private final String path;
    private final SoundPoolManager.PlayIdCallback callback;
    /**
     * Stays open while the pool loads the sample from it; it is closed in onSoundLoaded whether
     * the load succeeded or not.
     */
    private final AssetFileDescriptor descriptor;

    private FdLoadListener(float volume, boolean looping, String path, SoundPoolManager.PlayIdCallback callback,
                           AssetFileDescriptor descriptor) {
        this.volume = volume;
        this.looping = looping;
        this.path = path;
        this.callback = callback;
        this.descriptor = descriptor;
    }

    public static SoundPool.OnLoadCompleteListener newInstance(float volume, boolean looping, String path, SoundPoolManager.PlayIdCallback callback,
                                                               AssetFileDescriptor descriptor) {
        return new FdLoadListener(volume, looping, path, callback, descriptor);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundPoolManager.onSoundLoaded(volume, looping, path, callback, descriptor, soundPool, sampleId, status);
    }
}
