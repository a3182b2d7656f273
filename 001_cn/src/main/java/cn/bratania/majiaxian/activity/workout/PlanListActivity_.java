/*
 * Concrete subclass that PlanListActivity runs as: it loads the isNewUser, hasPlan and
 * showBackButton extras into fields before the parent's onCreate, sets the layout afterwards,
 * binds the toolbar and calls setupViews once the layout is in place. It also offers a builder for
 * starting the screen with those extras.
 */
package cn.bratania.majiaxian.activity.workout;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanListActivity_
        extends PlanListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and the parent onCreate run, this instance's notifier is the shared current
        // one, so the listener registered in init_ attaches to it; the old one is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, which fires onViewChanged and so setupViews, committing the list
        // fragment.
        setContentView(R.layout.activity_plan_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so any later call rebinds the toolbar and
        // commits a fresh list fragment.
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

    public static PlanListActivityBuilder builder(Context context) {
        return new PlanListActivityBuilder(context);
    }

    public static PlanListActivityBuilder builder(Fragment fragment) {
        return new PlanListActivityBuilder(fragment);
    }

    public static PlanListActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new PlanListActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, a first Back press is sent to onBackPressed, where
        // showBackButton decides whether the screen closes.
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the toolbar is bound; the container is reached through the fragment manager in
        // setupViews.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        setupViews();
    }

    private void loadExtras() {
        // Keys absent from the extras leave fields alone, so showBackButton stays true unless the
        // extra says otherwise.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isNewUser")) {
                isNewUser = extras_.getBoolean("isNewUser");
            }
            if (extras_.containsKey("hasPlan")) {
                hasPlan = extras_.getBoolean("hasPlan");
            }
            if (extras_.containsKey("showBackButton")) {
                showBackButton = extras_.getBoolean("showBackButton");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Extra keys, the same strings loadExtras reads and the builder writes.
     */
    public static final String IS_NEW_USER_EXTRA = "isNewUser";
    public static final String HAS_PLAN_EXTRA = "hasPlan";
    public static final String SHOW_BACK_BUTTON_EXTRA = "showBackButton";

    public static class PlanListActivityBuilder
            extends ActivityIntentBuilder<PlanListActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PlanListActivityBuilder(Context context) {
            super(context, PlanListActivity_.class);
        }

        /**
         * The fragment's activity serves as the context for the intent.
         */
        public PlanListActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), PlanListActivity_.class);
            this.fragment = fragment;
        }

        public PlanListActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PlanListActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, which wins over an activity
            // context; the support-fragment path drops the stored options.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an activity there is nowhere to return a result, so the screen
                        // is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each setter stores a value under the matching extra key.
         */
        public PlanListActivityBuilder isNewUser(boolean isNewUser) {
            return super.extra("isNewUser", isNewUser);
        }

        public PlanListActivityBuilder hasPlan(boolean hasPlan) {
            return super.extra("hasPlan", hasPlan);
        }

        public PlanListActivityBuilder showBackButton(boolean showBackButton) {
            return super.extra("showBackButton", showBackButton);
        }

    }

}
