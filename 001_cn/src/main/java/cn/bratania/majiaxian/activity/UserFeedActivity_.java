/*
 * Binds the profile feed screen's views, uid extra, click targets and Up item through the
 * AndroidAnnotations runtime. The uid is injected before the superclass onCreate, which creates
 * and attaches the presenter. Only then is the layout set, firing onViewChanged, which assigns all
 * view fields, attaches the follow, fans and follows listeners and calls setupPage. The nested
 * Builder puts the uid into an Intent and starts the screen from a Context or a fragment.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFeedActivity_
        extends UserFeedActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by the Builder setter and injectExtras_. setupPage also uses it as the fragment
     * argument key.
     */
    public final static String EXTRA_UID = "uid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the init_ registration reaches it. The old
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The superclass onCreate builds the presenter, and setupPage calls presenter.loadUser.
        // Calling setContentView only after this line keeps the presenter non-null when setupPage
        // runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feed);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any content-view change re-notifies, rebinding every field and calling setupPage again,
        // which also reloads the user.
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

    public static UserFeedActivity_.Builder intentBuilder(Context context) {
        return new UserFeedActivity_.Builder(context);
    }

    public static UserFeedActivity_.Builder intentBuilder(Fragment fragment) {
        return new UserFeedActivity_.Builder(fragment);
    }

    public static UserFeedActivity_.Builder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new UserFeedActivity_.Builder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API level 5 never invoke onBackPressed, so the first unrepeated BACK
        // press is sent there by hand. The superclass still gets the event.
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

    /**
     * Casts to whatever type the caller asks for, so a mismatched view class fails at the caller's
     * cast.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        summaryText = ((TextView) hasViews.internalFindViewById(R.id.summaryTextView));
        backgroundImage = ((ImageView) hasViews.internalFindViewById(R.id.backgroundImageView));
        introButton = ((TextView) hasViews.internalFindViewById(R.id.rightTextView));
        followsText = ((TextView) hasViews.internalFindViewById(R.id.followsTextView));
        collapsingToolbar = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.toolbar_layout));
        tweetsText = ((TextView) hasViews.internalFindViewById(R.id.tweetsTextView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        followButton = ((TextView) hasViews.internalFindViewById(R.id.leftTextView));
        headImage = ((CircleImageView) hasViews.internalFindViewById(R.id.headCircleImageView));
        fansText = ((TextView) hasViews.internalFindViewById(R.id.fansTextView));
        // Click listeners are attached only to views the layout actually contains, and each
        // listener object is built with this activity.
        if (followsText!= null) {
            followsText.setOnClickListener(new cn.bratania.majiaxian.activity.tweet.UserFeedFirstClickListener(this));
        }
        if (fansText!= null) {
            fansText.setOnClickListener(new cn.bratania.majiaxian.activity.tweet.UserFeedSecondClickListener(this));
        }
        if (followButton!= null) {
            followButton.setOnClickListener(new UserFeedFollowButtonClickListener(this));
        }
        // setupPage runs last, after all ten fields are assigned.
        setupPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        boolean result_;
        switch (itemId_) {
            // Home is handled and reported as consumed. Other items go to the superclass, which
            // returns its own answer.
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
        // uid is overwritten only when the key exists, so a launch without it leaves uid null for
        // the fragment and the presenter.
        if (args_!= null) {
            if (args_.containsKey("uid")) {
                uid = args_.getString("uid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras lets a replaced intent change uid. setupPage is not rerun here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class Builder
            extends ActivityIntentBuilder<UserFeedActivity_.Builder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public Builder(Context context) {
            super(context, UserFeedActivity_.class);
        }

        public Builder(android.app.Fragment fragment) {
            super(fragment.getActivity(), UserFeedActivity_.class);
            fragment_ = fragment;
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserFeedActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in order: support fragment without lastOptions, then platform
            // fragment, then Activity context. A non-Activity Context starts the screen plainly,
            // and the request code goes unused.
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
         * Stores uid under the key injectExtras_ reads and returns the builder.
         */
        public UserFeedActivity_.Builder uid(String uid) {
            return super.extra("uid", uid);
        }

    }

}
