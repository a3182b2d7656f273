/*
 * Connects the fans-or-follows list screen to its layout, launch extras and Up button through the
 * AndroidAnnotations runtime. Extras are injected into userId, isFans and userName before the
 * superclass onCreate. Setting the layout afterwards fires onViewChanged, which binds the toolbar
 * and container and then runs setupFragment. onOptionsItemSelected forwards the home item to
 * onHomeClicked, and the nested Builder fills the same extras and launches from a Context or a
 * fragment.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bratania.majiaxian.R;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFansAndFollowActivity_
        extends UserFansAndFollowActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Intent keys differ from the field names: "name" feeds userName and "uid" feeds userId. The
     * Builder setters and injectExtras_ use the same literals.
     */
    public final static String EXTRA_IS_FANS = "isFans";
    public final static String EXTRA_NAME = "name";
    public final static String EXTRA_UID = "uid";
    /**
     * Holds the onViewChanged registration made in init_. The setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the static current one, so registerOnViewChangedListener in init_
        // attaches to this instance. It is restored right after the superclass onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the superclass onCreate, so setupFragment runs with the extras
        // already in place.
        setContentView(R.layout.activity_user_fans);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload re-notifies, so replacing the content view rebinds the toolbar and
        // container and reruns setupFragment.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static UserFansAndFollowActivity_.Builder intentBuilder(Context context) {
        return new UserFansAndFollowActivity_.Builder(context);
    }

    public static UserFansAndFollowActivity_.Builder intentBuilder(Fragment fragment) {
        return new UserFansAndFollowActivity_.Builder(fragment);
    }

    public static UserFansAndFollowActivity_.Builder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new UserFansAndFollowActivity_.Builder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework does not call onBackPressed, so an unrepeated BACK
        // key-down invokes it here. The event still goes to the superclass.
        if (Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before setupFragment, so it sees the bound toolbar.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.container));
        setupFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        boolean result_;
        switch (itemId_) {
            // The home item is consumed here and reported as handled. Any other item falls through
            // to the superclass.
            case android.R.id.home:
                onHomeClicked();
                result_ = true;
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
                break;
        }
        return result_;
    }

    private void injectExtras_() {
        Bundle args_ = getIntent().getExtras();
        // Only keys that are present overwrite fields. With no "name" extra, userName keeps its
        // empty default; with no "uid" extra, userId stays null and is still passed to the
        // fragment.
        if (args_!= null) {
            if (args_.containsKey("uid")) {
                userId = args_.getString("uid");
            }
            if (args_.containsKey("isFans")) {
                isFans = args_.getBoolean("isFans");
            }
            if (args_.containsKey("name")) {
                userName = args_.getString("name");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps the fields in step with a replacement intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class Builder
            extends ActivityIntentBuilder<UserFansAndFollowActivity_.Builder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public Builder(Context context) {
            super(context, UserFansAndFollowActivity_.class);
        }

        public Builder(android.app.Fragment fragment) {
            super(fragment.getActivity(), UserFansAndFollowActivity_.class);
            fragment_ = fragment;
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserFansAndFollowActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The first non-null launcher wins: support fragment (lastOptions is not passed), then
            // platform fragment, then Activity context. From a plain Context the request code is
            // lost, because startActivity reports no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity){
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Setters chain: each writes one extra under its injectExtras_ key and returns this
         * builder.
         */
        public UserFansAndFollowActivity_.Builder uid(String uid) {
            return super.extra("uid", uid);
        }

        public UserFansAndFollowActivity_.Builder isFans(boolean isFans) {
            return super.extra("isFans", isFans);
        }

        public UserFansAndFollowActivity_.Builder name(String name) {
            return super.extra("name", name);
        }

    }

}
