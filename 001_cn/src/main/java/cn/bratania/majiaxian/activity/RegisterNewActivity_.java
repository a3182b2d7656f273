/*
 * Subclass of RegisterNewActivity that wires its views, click handlers and intent extras through
 * the AndroidAnnotations runtime. onCreate registers this activity as a listener on its own
 * notifier and copies the "isBindPhone" extra into bindPhoneMode. Each setContentView overload
 * then fires that notifier, so onViewChanged binds the toolbar, input fields and social login
 * buttons before calling initViews. The nested IntentBuilder lets a Context or either kind of
 * Fragment build an intent carrying the bind-phone flag, and its startForResult chooses which
 * component launches the screen.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.EditTextWithDelete;

@SuppressWarnings("unused")
public final class RegisterNewActivity_
    extends RegisterNewActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    /**
     * Extra key read by injectExtras; the builder's bindPhone writes the same literal
     * "isBindPhone", so the two must stay equal or the flag is silently lost.
     */
    public final static String BIND_PHONE_EXTRA = "isBindPhone";
    /**
     * Per-activity notifier: it holds the listener registered in init_ and is fired by every
     * setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the registration in init_ lands on it;
        // the prior notifier is restored right after super.onCreate, so an enclosing setup keeps
        // its own.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so bindPhoneMode already holds the extra while the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reaches onViewChanged through the overridden setContentView; the view fields stay null
        // until this line has run.
        setContentView(R.layout.activity_register_new);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose class differs from T fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is attached lets onViewChanged find the views; calling
        // setContentView again rebinds every field and listener and re-runs initViews.
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static RegisterNewActivity_.IntentBuilder intentBuilder(Context context) {
        return new RegisterNewActivity_.IntentBuilder(context);
    }

    public static RegisterNewActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new RegisterNewActivity_.IntentBuilder(supportFragment);
    }

    public static RegisterNewActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new RegisterNewActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Fields are assigned even when an id is absent from the layout, leaving them null; only
        // the click listeners below are guarded against that.
        toolbar = ((Toolbar) finder.internalFindViewById(R.id.toolbar));
        phoneEditText = ((EditText) finder.internalFindViewById(R.id.phoneEditText));
        pinCodeEditText = ((EditText) finder.internalFindViewById(R.id.pinCodeEditText));
        requestPinCodeButton = ((Button) finder.internalFindViewById(R.id.requestPinCodeButton));
        passwordEditText = ((EditTextWithDelete) finder.internalFindViewById(R.id.passwordEditText));
        userProtocolTextView = ((TextView) finder.internalFindViewById(R.id.userProtocolTextView));
        weixinLoginButton = ((TextView) finder.internalFindViewById(R.id.weixinLoginButton));
        weiboLoginButton = ((TextView) finder.internalFindViewById(R.id.weiboLoginButton));
        qqLoginButton = ((TextView) finder.internalFindViewById(R.id.qqLoginButton));
        thirdPartyLoginLayout = ((LinearLayout) finder.internalFindViewById(R.id.thirdPartyLoginLinearLayout));
        {
            // Each login button is looked up again so that a missing view skips its listener
            // instead of throwing.
            View view = finder.internalFindViewById(R.id.weixinLoginButton);
            if ((view)!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterNewActivity_.this.onWeixinLoginClick();
                    }
                });
            }
        }
        {
            View view = finder.internalFindViewById(R.id.weiboLoginButton);
            if ((view)!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterNewActivity_.this.onSinaLoginClick();
                    }
                });
            }
        }
        {
            View view = finder.internalFindViewById(R.id.qqLoginButton);
            if ((view)!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterNewActivity_.this.onQqLoginClick();
                    }
                });
            }
        }
        // Called last so initViews sees every field and listener already bound.
        initViews();
    }

    private void injectExtras() {
        // An absent extra, or an intent with no extras at all, leaves bindPhoneMode unchanged.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(BIND_PHONE_EXTRA)) {
                bindPhoneMode = extras_.getBoolean(BIND_PHONE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading the extras here keeps bindPhoneMode in step with an intent that replaces the
        // original after creation.
        super.setIntent(intent);
        injectExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<RegisterNewActivity_.IntentBuilder>
    {
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RegisterNewActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so
            // startForResult can deliver the result to the fragment.
            super(fragment.getActivity(), RegisterNewActivity_.class);
            this.supportFragment = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterNewActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment (lastOptions is not passed),
            // platform fragment, then an Activity context; any other Context just starts the
            // activity, so requestCode is ignored and no result comes back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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

        public RegisterNewActivity_.IntentBuilder bindPhone(boolean intentBindPhone) {
            // Stores the flag under "isBindPhone" so injectExtras picks it up as bindPhoneMode.
            return super.extra("isBindPhone", intentBindPhone);
        }

    }

}
