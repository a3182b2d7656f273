/*
 * Shows the me-tab fragment inside a title-bar screen, sends the right title button to the
 * settings screen, and closes itself when a MeFinishEvent is posted on the default EventBus.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.event.bus.MeFinishEvent;
import cn.bratania.majiaxian.fragment.TabMeFragment_;
import cn.bratania.majiaxian.helper.AnalyticsHelper;

import de.greenrobot.event.EventBus;

/**
 * Hosts the fragment built by TabMeFragment_ under a back button and a settings button, and
 * closes when a MeFinishEvent is posted.
 */
public class MeActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_container_activity);
        setTitle(R.string.me);
        setNavBtn(R.drawable.back, R.drawable.item_setting);
        // replace swaps out whatever sits in the container, and commitAllowingStateLoss lets the
        // commit go through even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, TabMeFragment_.builder().build()).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The MainThread suffix makes EventBus call this on the UI thread, whatever thread posted the
     * event.
     */
    public void onEventMainThread(MeFinishEvent e){
        finish();
    }

    @Override
    protected void HandleTitleBarEvent(int status, View v) {
        switch (status) {
            // Status 2 logs the tap and then opens settings; every other status falls through to
            // the base class handling.
            case 2:
                AnalyticsHelper.onEventWithParam("coachT", "coachT", "设置");
                SettingActivity_.intentBuilder(this).start();
                break;
            default:
                super.HandleTitleBarEvent(status, v);
                break;
        }
    }
}
