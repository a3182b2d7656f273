/*
 * Passes the BgMusicService binding back to TrainMusicControlActivity by writing its
 * package-visible musicService field. On connect it also starts the current song if the activity
 * set playOnConnect. On disconnect it clears the field, so the activity's null checks treat the
 * service as gone.
 */
package cn.bratania.majiaxian.activity.workout;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.bratania.majiaxian.service.BgMusicService;

/**
 * Defines callbacks for service binding, passed to bindService()
 */
class MusicServiceConnection implements ServiceConnection {
    final TrainMusicControlActivity activity;

    MusicServiceConnection(TrainMusicControlActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        // Bound to BgMusicService, cast the IBinder and get the service instance
        BgMusicService.LocalBinder binder = (BgMusicService.LocalBinder) service;
        activity.musicService = binder.getService();
        if (activity.playOnConnect) {
            activity.musicService.play(activity.bgMusicBasePath + activity.currentSongName);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        activity.musicService = null;

    }
};
