/*
 * Subclass that wires up PlanActivity's annotations. It reads the three extras into fields, sets
 * the activity_plan layout and, once the content is set, looks up the four views and calls
 * setupViews. The order in onCreate matters. Extras are loaded before super.onCreate creates the
 * presenter. Only after that does setContentView trigger onViewChanged, so setupViews sees both
 * the extras and the presenter. A nested builder puts the same extra keys into an Intent that
 * starts this class.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.echo.common.view.WechatTab;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanActivity_
    extends PlanActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by loadExtras and the builder setters; changing only one side would silently
     * drop the value.
     */
    public final static String EXTRA_IS_TODAY_REST_OR_HOLIDAY = "isTodayRestOrHoliday";
    public final static String EXTRA_PLAN_ID = "planId";
    public final static String EXTRA_IS_CHOOSING_PLAN = "isChoosingPlan";
    /**
     * Notifier that runs onViewChanged whenever one of the setContentView overloads below is
     * called.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PlanActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the current notifier, so the registration in injectExtras_ goes to
        // it. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies viewNotifier and so runs onViewChanged
        // and then setupViews.
        setContentView(cn.bratania.majiaxian.R.layout.activity_plan);
    }

    private void injectExtras_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is in place, so findViewById in
        // onViewChanged can find the views.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static PlanIntentBuilder createIntentBuilder(Context context) {
        return new PlanIntentBuilder(context);
    }

    public static PlanIntentBuilder createIntentBuilder(Fragment fragment) {
        return new PlanIntentBuilder(fragment);
    }

    public static PlanIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PlanIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed itself only below SDK level 5; on later versions the key just goes
        // to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are looked up on the newly set content; setupViews needs all four assigned
        // before it runs.
        contentLayout = ((LinearLayout) hasViews.findViewById(cn.bratania.majiaxian.R.id.contentLinearLayout));
        viewPager = ((ViewPager) hasViews.findViewById(cn.bratania.majiaxian.R.id.viewPager));
        tabLayout = ((WechatTab) hasViews.findViewById(cn.bratania.majiaxian.R.id.tabs));
        progressLayout = ((LinearLayout) hasViews.findViewById(cn.bratania.majiaxian.R.id.progressLinearLayout));
        setupViews();
    }

    /**
     * Only keys present in the extras overwrite fields, so an absent planId keeps its default of
     * -1 and absent booleans stay false.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_IS_TODAY_REST_OR_HOLIDAY)) {
                isTodayRestOrHoliday = extras_.getBoolean(EXTRA_IS_TODAY_REST_OR_HOLIDAY);
            }
            if (extras_.containsKey(EXTRA_PLAN_ID)) {
                planId = extras_.getInt(EXTRA_PLAN_ID);
            }
            if (extras_.containsKey(EXTRA_IS_CHOOSING_PLAN)) {
                isChoosingPlan = extras_.getBoolean(EXTRA_IS_CHOOSING_PLAN);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The fields follow a new intent, but setupViews does not run again, so a new planId read
        // here does not reload the plans.
        loadExtras();
    }

    /**
     * Chainable builder for the Intent that starts PlanActivity_.
     */
    public static class PlanIntentBuilder
        extends ActivityIntentBuilder<PlanIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public PlanIntentBuilder(Context context) {
            super(context, PlanActivity_.class);
        }

        public PlanIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PlanActivity_.class);
            this.fragment = fragment;
        }

        public PlanIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PlanActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context. A non-Activity context can only start the screen plainly, without a result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Each setter writes under the same key that loadExtras reads back.
         */
        public PlanActivity_.PlanIntentBuilder setTodayRestOrHoliday(boolean isTodayRestOrHoliday) {
            return super.extra(EXTRA_IS_TODAY_REST_OR_HOLIDAY, isTodayRestOrHoliday);
        }

        public PlanActivity_.PlanIntentBuilder setPlanId(int planId) {
            return super.extra(EXTRA_PLAN_ID, planId);
        }

        public PlanActivity_.PlanIntentBuilder setChoosingPlan(boolean isChoosingPlan) {
            return super.extra(EXTRA_IS_CHOOSING_PLAN, isChoosingPlan);
        }

    }

}
