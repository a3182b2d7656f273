/*
 * Lets the user turn background music on or off during a workout, step through a song list, and
 * set the volumes of the count bar and the music bar. The song list and music folder come from the
 * launching Intent. The enabled flag, the song index and both volumes are read from PreferenceUtil
 * in init and written back in onPause. Playback goes through BgMusicService, which is bound via
 * MusicServiceConnection. That connection fills musicService and may start the current song, and
 * play and volume calls go through that field once it is set.
 */
package cn.bratania.majiaxian.activity.workout;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.service.BgMusicService;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.klinker.android.sliding.SlidingActivity;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.List;

/**
 * 锻炼时的音频控制
 */
public class TrainMusicControlActivity extends SlidingActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private SwitchButton bgMusicSwitch;
    private TextView bgMusicDisabledText;
    private LinearLayout bgMusicControlLayout;
    private SeekBar countVolumeSeekBar;
    private SeekBar bgMusicVolumeSeekBar;


    private TextView songNameText;
    private List<String> songs;
    private ImageButton exitButton;
    private ImageButton preButton;
    private ImageButton nextButton;

    /**
     * Volumes as fractions from 0 to 1. The seek bars show them multiplied by 100, so 0.80 becomes
     * progress 80.
     */
    private float commandVolume;
    private float bgMusicVolume;

    /**
     * Index into songs of the track that is shown and played. It is saved under
     * currentBgMusicIndex.
     */
    private int currentSongIndex = 0;
    /**
     * These are package-visible so MusicServiceConnection can read and set them. musicService
     * stays null until the binding connects.
     */
    BgMusicService musicService;
    String bgMusicBasePath;
    String currentSongName;
    /**
     * Set when music starts out disabled, so that a later bind after switching music on starts the
     * current song as soon as the service connects.
     */
    boolean playOnConnect = false;

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection serviceConnection = new MusicServiceConnection(this);

    @Override
    public void init(Bundle savedInstanceState) {
        disableHeader();
        enableFullscreen();
        setContent(R.layout.activity_train_music_control);
        // The hardware volume keys adjust the music stream while this screen is open.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        exitButton = (ImageButton) findViewById(R.id.exitImageButton);
        bgMusicSwitch = (SwitchButton) findViewById(R.id.bgMusicSwitchButton);
        bgMusicControlLayout = (LinearLayout) findViewById(R.id.bgMusicControlLinearLayout);
        bgMusicDisabledText = (TextView) findViewById(R.id.bgMusicDisabledTextView);

        countVolumeSeekBar = (SeekBar) findViewById(R.id.countVolumeSeekBar);
        bgMusicVolumeSeekBar = (SeekBar) findViewById(R.id.bgMusicVolumeSeekBar);
        songNameText = (TextView) findViewById(R.id.songNameTextView);

        preButton = (ImageButton) findViewById(R.id.preImageButton);
        nextButton = (ImageButton) findViewById(R.id.nextImageButton);

        bgMusicVolumeSeekBar.setOnSeekBarChangeListener(this);
        countVolumeSeekBar.setOnSeekBarChangeListener(this);
        preButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The music volume is stored under the key volumeLeft, and both volumes default to 0.80.
        // Only the count bar is set here; the music bar is set in updateBgMusicState, and only
        // when music is enabled.
        bgMusicVolume = PreferenceUtil.getFloat(this, "volumeLeft", 0.80f);
        commandVolume = PreferenceUtil.getFloat(this, "commandVolume", 0.80f);
        countVolumeSeekBar.setProgress((int) (commandVolume * 100));

        bgMusicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                onBgMusicSwitchChanged(compoundButton, b);
            }
        });
        // 延迟片刻再开始转动
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rotateExitButton();
            }
        }, 400);


        Intent intent = getIntent();
        // Both extras are required. A trailing separator is added to the base path so a song name
        // can be appended directly, e.g. /music plus run.mp3 gives /music/run.mp3.
        songs = intent.getStringArrayListExtra("songs");
        bgMusicBasePath = intent.getStringExtra("bgMusicBasePath");
        if (!bgMusicBasePath.endsWith("/")) {
            bgMusicBasePath = bgMusicBasePath + File.separator;
        }
        // The stored index is used as it stands to pick the song, so it must fall within the
        // current list.
        currentSongIndex = PreferenceUtil.getInt(this, "currentBgMusicIndex", 0);
        currentSongName = songs.get(currentSongIndex);
        // Shows the name without its extension: run.mp3 shows as run, and a name with no dot is
        // shown whole.
        songNameText.setText(currentSongName.substring(0, currentSongName.lastIndexOf('.') != -1 ? currentSongName.lastIndexOf('.') : currentSongName.length()));
        // Hides any arrow that has nowhere to go at either end of the list; a list with one song
        // hides both.
        if (currentSongIndex == 0) {
            preButton.setVisibility(View.INVISIBLE);
        }
        if (currentSongIndex == songs.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        // Music defaults to on. updateBgMusicState applies the stored state to the views and the
        // service before the bind below.
        boolean bgMusicEnabled = PreferenceUtil.getBoolean(this, "bgMusicEnabled", true);
        updateBgMusicState(bgMusicEnabled);
        if (bgMusicEnabled) {
            Intent musicIntent = new Intent(this, BgMusicService.class);
            bindService(musicIntent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            playOnConnect = true;
        }

    }

    private void onBgMusicSwitchChanged(CompoundButton compoundButton, boolean b) {
        updateBgMusicState(b);
    }

    /**
     * 旋转出口的按钮
     */
    final void rotateExitButton() {
        exitButton.animate().rotation(360).start();
    }

    /**
     * Applies the enabled state to the switch thumb, the control layout and the disabled text, and
     * then to playback. When enabling with no bound service, it starts and binds BgMusicService
     * and leaves the first play to MusicServiceConnection; with a bound service, it plays the
     * current song directly. Disabling calls release on the service but keeps the binding.
     */
    private void updateBgMusicState(boolean isEnabled) {
        if (isEnabled) {
            bgMusicSwitch.setThumbDrawable(getResources().getDrawable(R.drawable.icon_music));
            bgMusicControlLayout.setVisibility(View.VISIBLE);
            bgMusicDisabledText.setVisibility(View.GONE);
            if (musicService == null) {
                startService(new Intent(this, BgMusicService.class));
                bindService(new Intent(this, BgMusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                musicService.play(bgMusicBasePath + currentSongName);
            }
            // Restores the music bar from the stored fraction, e.g. 0.80 becomes 80.
            bgMusicVolumeSeekBar.setProgress((int) (bgMusicVolume * 100));
        } else {
            bgMusicSwitch.setThumbDrawable(getResources().getDrawable(R.drawable.icon_music_disabled));
            bgMusicControlLayout.setVisibility(View.GONE);
            bgMusicDisabledText.setVisibility(View.VISIBLE);
            if (musicService != null) {
                musicService.release();
            }
        }
        // Keeps the switch in step when the state comes from preferences rather than from a user
        // toggle.
        bgMusicSwitch.setChecked(isEnabled);
    }

    /**
     * Saves the switch state, song index and both volumes on every pause, so the next init
     * restores them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PreferenceUtil.putBoolean(this, "bgMusicEnabled", bgMusicSwitch.isChecked());
        PreferenceUtil.putInt(this, "currentBgMusicIndex", currentSongIndex);
        PreferenceUtil.putFloat(this, "volumeLeft", bgMusicVolume);
        PreferenceUtil.putFloat(this, "commandVolume", commandVolume);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while a service is held; once onServiceDisconnected has cleared the field,
        // no unbind is made.
        if (musicService != null) {
            unbindService(serviceConnection);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, as in init() and updateBgMusicState, arrives with fromUser false,
        // so restoring the bars does not overwrite the stored values.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.countVolumeSeekBar:
                    commandVolume = progress / 100f;
                    break;
                case R.id.bgMusicVolumeSeekBar:
                    // A music volume change is recorded and applied only while the service is
                    // bound, and the same value is given to both channels.
                    if (musicService != null) {
                        bgMusicVolume = progress / 100f;
                        musicService.setVolume(bgMusicVolume, bgMusicVolume);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exitImageButton:
                // The exit button behaves like the back key.
                onBackPressed();
                break;
            case R.id.preImageButton:
                playPreviousSong();
                break;
            case R.id.nextImageButton:
                playNextSong();
                break;
            default:
                break;
        }
    }

    /**
     * Steps back one song, updates the arrows and title, and plays the song at once. The previous
     * arrow hides at index 0, and the next arrow is shown again because a later song now exists.
     */
    private void playPreviousSong() {
        if (currentSongIndex > 0) {
            currentSongIndex--;
            if (currentSongIndex == 0) {
                preButton.setVisibility(View.INVISIBLE);
            }
            nextButton.setVisibility(View.VISIBLE);
            currentSongName = songs.get(currentSongIndex);
            songNameText.setText(currentSongName.substring(0, currentSongName.lastIndexOf('.') != -1 ? currentSongName.lastIndexOf('.') : currentSongName.length()));
            musicService.play(bgMusicBasePath + currentSongName);
        }
    }

    /**
     * Mirrors playPreviousSong going forward. The next arrow hides on reaching the last index,
     * e.g. index 2 of 3 songs, and the previous arrow reappears.
     */
    private void playNextSong() {
        if (currentSongIndex < songs.size()) {
            currentSongIndex++;
            if (currentSongIndex == songs.size() - 1) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            preButton.setVisibility(View.VISIBLE);
            currentSongName = songs.get(currentSongIndex);
            songNameText.setText(currentSongName.substring(0, currentSongName.lastIndexOf('.') != -1 ? currentSongName.lastIndexOf('.') : currentSongName.length()));

            musicService.play(bgMusicBasePath + currentSongName);
        }
    }

}
