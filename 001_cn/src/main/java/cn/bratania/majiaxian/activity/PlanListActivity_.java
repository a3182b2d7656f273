/*
 * Subclass that fills PlanListActivity's two extras from the launch intent, sets the
 * activity_plan_list layout and runs setupViews once the content is in place. It also offers a
 * builder for launching intents. onCreate reads the extras before super.onCreate. The later
 * setContentView notifies viewNotifier, on which this activity is registered, so setupViews sees
 * the final hasPlan and showBackButton values.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanListActivity_
    extends PlanListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by loadExtras and the builder setters, so both sides must stay identical.
     */
    public final static String EXTRA_HAS_PLAN = "hasPlan";
    public final static String EXTRA_SHOW_BACK_BUTTON = "showBackButton";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PlanListActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in injectExtras_ goes to it; the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cn.bratania.majiaxian.R.layout.activity_plan_list);
    }

    private void injectExtras_(Bundle savedInstanceState) {
        // Extras load before registration here. Either order works because both steps finish
        // before setContentView triggers the notification.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PlanListIntentBuilder createIntentBuilder(Context context) {
        return new PlanListIntentBuilder(context);
    }

    public static PlanListIntentBuilder createIntentBuilder(Fragment fragment) {
        return new PlanListIntentBuilder(fragment);
    }

    public static PlanListIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PlanListIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed directly only below SDK level 5; that path still respects the
        // showBackButton check in PlanListActivity.
        if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        // When the intent carries no extras, both fields keep their defaults: hasPlan false and
        // showBackButton true.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_HAS_PLAN)) {
                hasPlan = extras_.getBoolean(EXTRA_HAS_PLAN);
            }
            if (extras_.containsKey(EXTRA_SHOW_BACK_BUTTON)) {
                showBackButton = extras_.getBoolean(EXTRA_SHOW_BACK_BUTTON);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The fields follow a new intent, but the fragment and the back icon set in setupViews are
        // not rebuilt.
        loadExtras();
    }

    /**
     * Casts to whatever view type the caller expects; a wrong type fails with a ClassCastException
     * where the result is used.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view fields are bound here, because setupViews only needs the container that its
        // fragment transaction targets.
        setupViews();
    }

    public static class PlanListIntentBuilder
        extends ActivityIntentBuilder<PlanListIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public PlanListIntentBuilder(Context context) {
            super(context, PlanListActivity_.class);
        }

        public PlanListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PlanListActivity_.class);
            this.fragment = fragment;
        }

        public PlanListIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PlanListActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * Returns a PostActivityStarter built on the context so the caller can chain a call after
         * the start.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each setter writes under the same key that loadExtras reads back.
         */
        public PlanListActivity_.PlanListIntentBuilder setHasPlan(boolean hasPlan) {
            return super.extra(EXTRA_HAS_PLAN, hasPlan);
        }

        public PlanListActivity_.PlanListIntentBuilder setShowBackButton(boolean showBackButton) {
            return super.extra(EXTRA_SHOW_BACK_BUTTON, showBackButton);
        }

    }

}
