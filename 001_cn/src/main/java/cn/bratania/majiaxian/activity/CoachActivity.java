/*
 * Lets the user swipe through three coach voices in a pager, preview a voice, and choose one as
 * the saved "audioName" preference. onCreate builds the fixed coach list, finds the index of the
 * saved name and sets up the pager, whose adapter marks the saved coach as selected, while the
 * page listener tracks which coach is on screen. Choosing copies the on-screen index into the
 * selected index, saves that coach's name and shows a progress dialog until MediaHelper reports
 * through onLoadFinished that its preload has ended. The voice player comes from the MediaHelper
 * singleton, so this activity attaches its listeners in onCreate and detaches them in onDestroy.
 */
package cn.bratania.majiaxian.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.helper.MediaHelper;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.model.CoachAudio;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.view.TwoStateImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 听教练声音页面
 */
public class CoachActivity extends BaseTitleActivity implements MediaHelper.OnLoadFinishedListener{
    private ViewPager viewPager;
    private LinearLayout viewPagerContainer;
    private PagerAdapter coachAdapter;
    private TwoStateImageView currentSelectedCoachImageView;
    private TwoStateImageView currentCoachImageView;
    /**
     * Index of the coach page now on screen; it starts equal to the saved coach and then follows
     * onPageSelected. It stays -1 if the saved name matches no coach.
     */
    private int currentCoachIndex = -1;
    /**
     * Index of the coach saved as chosen; it differs from currentCoachIndex only after the user
     * swipes away from that coach.
     */
    private int currentSelectedCoachIndex = -1;
    private CoachAudioEventListener coachAudioEventListener;
    /**
     * Caches each inflated page by position so that instantiateItem and onPageSelected work on the
     * same view.
     */
    private SparseArray<View> coachViews;
    private ImageView currentSelectedPreviewSoundImageView;
    private ImageView currentPreviewSoundImageView;
    private AnimationDrawable animationDrawable;
    MediaPlayer mediaPlayer;
    private List<CoachAudio> coachAudios;
    private SweetAlertDialog loadDialog;
    @Override
    protected void HandleTitleBarEvent(int buttonCode, View view) {
        switch (buttonCode){
            case 1: //返回按钮
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * The list index is the pager position, and CoachAdapter's switch assigns drawables by the
     * same positions 0, 1 and 2, so this order must match it.
     */
    private void initCoachAudios(){
        coachAudios = new ArrayList<>();
        CoachAudio dongzhangAudio = new CoachAudio("dongzhang", "local");
        coachAudios.add(dongzhangAudio);
        CoachAudio lunaAudio = new CoachAudio("luna", "local");
        coachAudios.add(lunaAudio);
        CoachAudio andiAudio = new CoachAudio("andi", "local");
        coachAudios.add(andiAudio);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        setTitle(getString(R.string.coach_list));
        setTitleBackgroundResource(R.color.base);
        getTitleView().setTextColor(Color.WHITE);
        setNavBtn(R.drawable.back,"",0,"");
        initCoachAudios();
        // Defaults to "dongzhang" when nothing is saved, so a fresh install starts on index 0.
        String selectedAudioName = PreferenceUtil.getString(this, "audioName", "dongzhang");

        // The first match wins; for example, a saved "luna" sets both indexes to 1, so the pager
        // opens on the second page already marked selected.
        for(int i=0;i<coachAudios.size();i++){
            if(coachAudios.get(i).getName().equals(selectedAudioName)){
                currentSelectedCoachIndex = i;
                currentCoachIndex = i;
                break;
            }
        }
        coachViews = new SparseArray<>();
        viewPagerContainer = (LinearLayout)findViewById(R.id.pager_layout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        coachAdapter = new CoachAdapter();
        viewPager.setAdapter(coachAdapter);
        // A limit equal to the coach count keeps every page attached, so the views cached in
        // coachViews stay in the pager.
        viewPager.setOffscreenPageLimit(coachAudios.size());
        viewPager.setOnPageChangeListener(new CoachPageChangeListener());

        // Forwarding touches from the surrounding layout to the pager lets swipes that land
        // outside the pager's own bounds still move it.
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return viewPager.dispatchTouchEvent(motionEvent);
            }
        });
        // All preview buttons share this one animation, so only one preview can animate at a time.
        animationDrawable = (AnimationDrawable)getResources().getDrawable(R.drawable.coach_preview_sound);
        mediaPlayer = MediaHelper.getInstance().getVoicePlayer();
        coachAudioEventListener = new CoachAudioEventListener();
        mediaPlayer.setOnCompletionListener(coachAudioEventListener);
        mediaPlayer.setOnErrorListener(coachAudioEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the pager returns to the saved coach rather than the last page
        // viewed.
        viewPager.setCurrentItem(currentSelectedCoachIndex);
    }

    @Override
    protected void onDestroy() {
        // Detaching the listeners stops the shared player from calling back into this destroyed
        // activity.
        if(mediaPlayer != null){
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
        }
        super.onDestroy();
    }

    /**
     * 选择教练声音点击事件
     * @param view
     */
    public void onSelectCoachClick(View view){
        AnalyticsHelper.onEvent("audio_select");
        // When the page on screen is already the chosen coach, there is nothing to change.
        if(currentSelectedCoachIndex == currentCoachIndex){
            return;
        }
        // Only the first coach (index 0) can be chosen; any later page shows an unlock message and
        // leaves the saved choice unchanged.
        if(currentCoachIndex > 0){
            Toast.makeText(this, getString(R.string.audio_unlock_info), Toast.LENGTH_LONG).show();
            return;
        }
        // Moves the highlight from the old selected image to the one on screen, then records that
        // image and its index as the new selection.
        if(currentSelectedCoachImageView != null){
            currentSelectedCoachImageView.setState(TwoStateImageView.State.UN_SELECTED);
        }
        if(currentCoachImageView != null){
            currentCoachImageView.setState(TwoStateImageView.State.SELECTED);
        }
        currentSelectedCoachImageView = currentCoachImageView;
        currentSelectedCoachIndex = currentCoachIndex;
        PreferenceUtil.putString(this, "audioName", coachAudios.get(currentSelectedCoachIndex).getName());
        // The dialog cannot be cancelled; it closes only through onLoadFinished once the
        // async load finishes.
        loadDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadDialog.setTitleText(getString(R.string.audio_loading));
        loadDialog.setCancelable(false);
        loadDialog.show();
        // Passes this activity as the listener, so onLoadFinished closes the dialog when the
        // preload ends.
        MediaHelper.getInstance().preloadSounds(this);
    }

    /**
     * 试听点击事件
     * @param view
     */
    public void onPreviewSoundClick(View view){
        AnalyticsHelper.onEvent("audio_preview");
        // Stops the shared animation and restores the static icon on the previous preview button
        // before the animation moves to the button just tapped.
        if(currentSelectedPreviewSoundImageView != null){
            animationDrawable.stop();
            currentSelectedPreviewSoundImageView.setImageResource(R.drawable.coach_sound);
        }
        ((ImageView)view).setImageDrawable(animationDrawable);
        animationDrawable.start();
        currentSelectedPreviewSoundImageView = (ImageView)view;
        // Resets the shared player, dropping any preview that is still playing.
        mediaPlayer.reset();
        String audioName = coachAudios.get(currentCoachIndex).getName();
        String audioSource = PreferenceUtil.getString(this, "audioSource", "local");
    }

    @Override
    public void onLoadFinished() {
        // The null check and the clearing make a repeat callback, or one that arrives with no
        // dialog shown, do nothing.
        if(loadDialog != null){
            loadDialog.dismissWithAnimation();
            loadDialog = null;
        }
    }


    private class CoachPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Redraws the container while a page moves, so whatever it draws around the pager
            // keeps in step with the scroll.
            if(viewPagerContainer!=null){
                viewPagerContainer.invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // If this page's view has not been created yet, the image references keep pointing at
            // the previous page.
            currentCoachIndex = position;
            View coachView = coachViews.get(position);
            if(coachView != null){
                currentCoachImageView = (TwoStateImageView) coachView.findViewById(R.id.coach_imageview);
                currentPreviewSoundImageView = (ImageView) coachView.findViewById(R.id.preview_sound_imageview);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class CoachAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return coachAudios.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the cached view for this position and inflates one only on the first request.
            View coachView = coachViews.get(position);
            if(coachView == null){
                coachView = LayoutInflater.from(CoachActivity.this).inflate(R.layout.adapter_coach, container, false);
                coachViews.put(position, coachView);
            }

            TwoStateImageView twoStateImageView = (TwoStateImageView)coachView.findViewById(R.id.coach_imageview);
            Resources resources = getResources();
            // Each case gives the page its coach's two drawables and marks it selected only when
            // it is the saved coach. It also records that image, so a later choice can remove its
            // highlight.
            switch (position){
                case 0:
                    twoStateImageView.setSelectedDrawable(resources.getDrawable(R.drawable.coach_dongzhang_selected));
                    twoStateImageView.setUnSelectedDrawable(resources.getDrawable(R.drawable.coach_dongzhang));
                    if(currentSelectedCoachIndex == 0){
                        currentSelectedCoachImageView = twoStateImageView;
                        twoStateImageView.setState(TwoStateImageView.State.SELECTED);
                    }else{
                        twoStateImageView.setState(TwoStateImageView.State.UN_SELECTED);
                    }
                    break;
                case 1:
                    twoStateImageView.setSelectedDrawable(resources.getDrawable(R.drawable.coach_luna_selected));
                    twoStateImageView.setUnSelectedDrawable(resources.getDrawable(R.drawable.coach_luna));
                    if( 1 == currentSelectedCoachIndex){
                        currentSelectedCoachImageView = twoStateImageView;
                        twoStateImageView.setState(TwoStateImageView.State.SELECTED);
                    }else{
                        twoStateImageView.setState(TwoStateImageView.State.UN_SELECTED);
                    }
                    break;
                case 2:
                    twoStateImageView.setSelectedDrawable(resources.getDrawable(R.drawable.coach_andi_selected));
                    twoStateImageView.setUnSelectedDrawable(resources.getDrawable(R.drawable.coach_andi));
                    if( 2 == currentSelectedCoachIndex){
                        currentSelectedCoachImageView = twoStateImageView;
                        twoStateImageView.setState(TwoStateImageView.State.SELECTED);
                    }else{
                        twoStateImageView.setState(TwoStateImageView.State.UN_SELECTED);
                    }
                    break;
            }
            container.addView(coachView, 0);
            return coachView;
        }
    }

    private class CoachAudioEventListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{

        /**
         * Clears the preview state when playback ends: it stops the animation, restores the static
         * icon and resets the player for the next preview.
         */
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            animationDrawable.stop();
            if(currentSelectedPreviewSoundImageView != null){
                currentSelectedPreviewSoundImageView.setImageDrawable(getResources().getDrawable(R.drawable.coach_sound));
                currentSelectedPreviewSoundImageView = null;
            }
            mediaPlayer.reset();
        }

        /**
         * Runs the same cleanup as onCompletion. Returning false tells MediaPlayer the error was
         * not handled, so MediaPlayer also calls onCompletion, where the null check leaves only
         * the stop and reset to repeat.
         */
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            animationDrawable.stop();
            if(currentSelectedPreviewSoundImageView != null){
                currentSelectedPreviewSoundImageView.setImageDrawable(getResources().getDrawable(R.drawable.coach_sound));
                currentSelectedPreviewSoundImageView = null;
            }
            mediaPlayer.reset();
            return false;
        }
    }
}
