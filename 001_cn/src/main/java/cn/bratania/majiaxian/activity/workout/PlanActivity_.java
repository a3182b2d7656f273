/*
 * Concrete subclass that PlanActivity runs as: it copies intent extras into the annotated fields,
 * binds the annotated views once the layout is set and then calls setupViews, and offers a builder
 * that puts those extras on an intent and starts the screen. On create, extras are loaded before
 * PlanActivity.onCreate runs and the layout is set only after it, so the presenter exists by the
 * time setupViews asks it to load.
 */
package cn.bratania.majiaxian.activity.workout;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

import com.echo.common.view.WechatTab;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanActivity_
        extends PlanActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that setContentView fires so onViewChanged can bind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared current notifier is swapped for this instance's one while init_ and
        // super.onCreate run, so the listener registered in init_ lands on it; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds views and calls setupViews, which in
        // turn calls loadPlanNav.
        setContentView(R.layout.activity_plan);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call rebinds the views and runs
        // setupViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PlanActivityBuilder builder(Context context) {
        return new PlanActivityBuilder(context);
    }

    public static PlanActivityBuilder builder(Fragment fragment) {
        return new PlanActivityBuilder(fragment);
    }

    public static PlanActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new PlanActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platform versions below 5 is a first, non-repeated Back press routed to
        // onBackPressed here; on later versions only super.onKeyDown runs.
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five views are looked up by id before setupViews runs, since it uses the toolbar,
        // and showPlanNav uses the layouts, pager and tabs.
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLinearLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        tabs = ((WechatTab) hasViews.internalFindViewById(R.id.tabs));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        progressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.progressLinearLayout));
        setupViews();
    }

    private void loadExtras() {
        // Only keys present in the extras overwrite fields, so a missing planId keeps its default
        // of -1; with no extras at all every field keeps its default.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isNewUser")) {
                isNewUser = extras_.getBoolean("isNewUser");
            }
            if (extras_.containsKey("isTodayRestOrHoliday")) {
                isTodayRestOrHoliday = extras_.getBoolean("isTodayRestOrHoliday");
            }
            if (extras_.containsKey("isChoosingPlan")) {
                isChoosingPlan = extras_.getBoolean("isChoosingPlan");
            }
            if (extras_.containsKey("planId")) {
                planId = extras_.getInt("planId");
            }
            if (extras_.containsKey("workoutInfo")) {
                workoutInfo = ((WorkoutInfo) extras_.getSerializable("workoutInfo"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Extra keys, matching the strings used by loadExtras and the builder.
     */
    public static final String IS_NEW_USER_EXTRA = "isNewUser";
    public static final String IS_TODAY_REST_OR_HOLIDAY_EXTRA = "isTodayRestOrHoliday";
    public static final String IS_CHOOSING_PLAN_EXTRA = "isChoosingPlan";
    public static final String PLAN_ID_EXTRA = "planId";
    public static final String WORKOUT_INFO_EXTRA = "workoutInfo";

    public static class PlanActivityBuilder
            extends ActivityIntentBuilder<PlanActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PlanActivityBuilder(Context context) {
            super(context, PlanActivity_.class);
        }

        /**
         * Starting from a fragment uses its activity as the intent's context.
         */
        public PlanActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), PlanActivity_.class);
            this.fragment = fragment;
        }

        public PlanActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PlanActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch target order: support fragment, then platform fragment, then an activity
            // context; a support fragment is started without the stored options.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot get a result back, so the request code goes
                        // unused on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key loadExtras reads.
         */
        public PlanActivityBuilder isNewUser(boolean isNewUser) {
            return super.extra("isNewUser", isNewUser);
        }

        public PlanActivityBuilder isTodayRestOrHoliday(boolean isTodayRestOrHoliday) {
            return super.extra("isTodayRestOrHoliday", isTodayRestOrHoliday);
        }

        public PlanActivityBuilder isChoosingPlan(boolean isChoosingPlan) {
            return super.extra("isChoosingPlan", isChoosingPlan);
        }

        public PlanActivityBuilder planId(int planId) {
            return super.extra("planId", planId);
        }

        public PlanActivityBuilder workoutInfo(WorkoutInfo workoutInfo) {
            return super.extra("workoutInfo", workoutInfo);
        }

    }

}
