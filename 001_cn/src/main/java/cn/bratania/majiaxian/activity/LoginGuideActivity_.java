/*
 * Subclass launched in place of LoginGuideActivity that fills the members its parent declares by
 * annotation. onCreate loads the three string arrays and registers this object as a view-change
 * listener before the parent's onCreate runs, then sets the layout. Every setContentView variant
 * notifies the listener, and onViewChanged finds the pager, indicator and five buttons, binds the
 * clicks to the parent's handlers and finally calls initViews(). IntentBuilder makes the launch
 * intent from a Context or either kind of Fragment and starts it for a result from whichever
 * source it was given.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import me.relex.circleindicator.CircleIndicator;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideActivity_
    extends LoginGuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; it calls onViewChanged() whenever the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so the registration in injectResources() goes to
        // it, and the previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The arrays are loaded before super.onCreate, so they are ready before initViews()
        // indexes them.
        injectResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged() and then initViews(); this runs after the
        // parent's onCreate, so the presenter already exists when initViews() attaches it.
        setContentView(R.layout.login_guide);
    }

    private void injectResources(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        this.subtitles = resources_.getStringArray(R.array.login_guide_descs_1);
        this.imageNames = resources_.getStringArray(R.array.login_guide_images);
        this.descriptions = resources_.getStringArray(R.array.login_guide_descs);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each variant notifies, so views and clicks are bound again if the content view is
        // replaced.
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

    /**
     * The three builder factories differ only in where the eventual start comes from; see
     * startForResult().
     */
    public static LoginGuideActivity_.IntentBuilder builder(Context context) {
        return new LoginGuideActivity_.IntentBuilder(context);
    }

    public static LoginGuideActivity_.IntentBuilder builderFromFragment(android.app.Fragment fragment) {
        return new LoginGuideActivity_.IntentBuilder(fragment);
    }

    public static LoginGuideActivity_.IntentBuilder builderFromFragment(android.support.v4.app.Fragment fragment) {
        return new LoginGuideActivity_.IntentBuilder(fragment);
    }

    /**
     * On SDK versions below 5, routes the back key to onBackPressed().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A repeat count of 0 ignores held-key repeats, and super.onKeyDown still runs, so the
        // default handling also applies.
        if ((Build.VERSION.SDK_INT <(5))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(keyEvent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews provider) {
        // The pager and indicator are assigned even if not found, while each button is
        // null-checked, so a layout without a button just skips its click binding.
        circleIndicator = (CircleIndicator) provider.internalFindViewById(R.id.circleIndicator);
        viewPager = (ViewPager) provider.internalFindViewById(R.id.viewPager);
        View view_qqLoginButton = provider.internalFindViewById(R.id.qqLoginButton);
        if (view_qqLoginButton!= null) {
            view_qqLoginButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    loginWithQQ();
                }

            }
            );
        }
        View button_registerWithPhone = provider.internalFindViewById(R.id.registerWithPhone);
        if (button_registerWithPhone!= null) {
            button_registerWithPhone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showRegisterDialog();
                }

            }
            );
        }
        View button_loginWithPhone = provider.internalFindViewById(R.id.loginWithPhone);
        if (button_loginWithPhone!= null) {
            button_loginWithPhone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showLoginDialog();
                }

            }
            );
        }
        View view_weixinLoginButton = provider.internalFindViewById(R.id.weixinLoginButton);
        if (view_weixinLoginButton!= null) {
            view_weixinLoginButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    loginWithWeixin();
                }

            }
            );
        }
        View view_weiboLoginButton = provider.internalFindViewById(R.id.weiboLoginButton);
        if (view_weiboLoginButton!= null) {
            view_weiboLoginButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    loginWithWeibo();
                }

            }
            );
        }
        // Runs last so the pager and indicator fields are set before initViews() uses them.
        initViews();
    }

    /**
     * Remembers the fragment it was created from, if any, so the activity is started from that
     * fragment and its result goes there.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<LoginGuideActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginGuideActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), LoginGuideActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginGuideActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context;
            // the support-fragment path does not pass lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the context the builder was created with.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
