/*
 * Screen that shows the plan list in its container, choosing the new-user list or the has-plan
 * list from the isNewUser extra and passing hasPlan on. When showBackButton is false there is no
 * Up button and Back does nothing. Alarm and coach events on the event bus close the screen.
 */
package cn.bratania.majiaxian.activity.workout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.fragment.HasPlanListFragment;
import cn.bratania.majiaxian.fragment.NewUserPlanListFragment;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_plan_list)
public class PlanListActivity extends BaseMaterialActivity {


    /**
     * Defaults to true when the extra is missing.
     */
    @Extra
    boolean showBackButton = true;

    @Extra
    boolean isNewUser;

    @Extra
    boolean hasPlan;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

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

    public void onEvent(Events.AlarmEvent event) {
        this.finish();
    }

    public void onEvent(Events.CoachEvent update) {
        this.finish();
    }

    @AfterViews
    void setupViews() {

        setTitle(getString(R.string.plan_list));

        // The toolbar becomes the action bar only when Back is allowed, so without it there is no
        // Up arrow.
        if (showBackButton) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Fragment fragment;
        if (isNewUser) {
            fragment = NewUserPlanListFragment.builder().hasPlan(hasPlan).isNewUser(true).build();
        } else {
            fragment = HasPlanListFragment.builder().hasPlan(hasPlan).build();
        }
        // replace swaps out any fragment already in the container, so running setupViews again
        // still leaves one list.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

    }

    @Override
    public void onBackPressed() {
        // With showBackButton false the Back press is swallowed and the screen stays open.
        if (showBackButton) {
            super.onBackPressed();
        }
    }

}
