/*
 * Title-bar screen that hosts the plan list fragment, passes hasPlan on to it, and closes on
 * either a PlanListFinishEvent or a PlanListDismissEvent. When showBackButton is false it shows no
 * back icon and ignores back presses.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.event.bus.PlanListDismissEvent;
import cn.bratania.majiaxian.event.bus.PlanListFinishEvent;
import cn.bratania.majiaxian.fragment.HasPlanListFragment;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_plan_list)
public class PlanListActivity extends BaseTitleActivity {

    @Extra
    boolean hasPlan;

    /**
     * Stays true unless the caller passes false.
     */
    @Extra
    boolean showBackButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(PlanListFinishEvent e){
        finish();
    }

    public void onEvent(PlanListDismissEvent e){
        finish();
    }

    @Override
    protected void HandleTitleBarEvent(int status, View v) {
        // Only status 1 is handled; other title bar events are dropped without a call to super.
        switch (status) {
            case 1:
                onBackPressed();
                break;
        }
    }

    @AfterViews
    void setupViews() {
        setTitle(getString(R.string.plan_list));
        if (showBackButton) {
            setNavBtn(R.drawable.back, 0);
        }
        // replace puts a fresh fragment into the container. The plain commit is used here, not the
        // variant that tolerates state loss.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, HasPlanListFragment.builder().hasPlan(hasPlan).build()).commit();
    }

    @Override
    public void onBackPressed() {
        // With showBackButton false, both the back key and a status-1 tap do nothing.
        if (showBackButton) {
            super.onBackPressed();
        }
    }
}
