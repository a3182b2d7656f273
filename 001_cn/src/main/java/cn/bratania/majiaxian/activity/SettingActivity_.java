/*
 * Subclass of SettingActivity that carries out the view injection and click binding its
 * annotations declare. onCreate installs its own OnViewChangedNotifier around super.onCreate so
 * this activity registers as a listener, then restores the previous notifier and sets the layout.
 * Each setContentView override fires the notifier. onViewChanged then looks up the views, wires
 * the logout, clean-cache and bind clicks, and finally calls initViews. IntentBuilder_ builds
 * intents for this class and starts it from a context, a platform fragment or a support fragment.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import com.kyleduo.switchbutton.SwitchButton;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so the listener registered during this activity's
     * onCreate is not shared with other instances.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_: registerOnViewChangedListener adds to whichever notifier is
        // current, so this activity lands on viewNotifier_. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView runs after super.onCreate, so pushPresenter already exists when
        // onViewChanged calls initViews, which attaches it.
        setContentView(R.layout.setting_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change reruns onViewChanged, so setting the content again reinjects the
        // views and calls initViews again.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    public static SettingActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SettingActivity_.IntentBuilder_(context);
    }

    public static SettingActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new SettingActivity_.IntentBuilder_(fragment);
    }

    public static SettingActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling for platform versions below 5; on newer versions the condition is
        // false and only the super call runs.
        if ((Build.VERSION.SDK_INT < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unchecked cast: the caller's expected type must match the view's real class, or a
     * ClassCastException is thrown at the assignment.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id, and the field is then null.
        versionTextView = ((TextView) hasViews.internalFindViewById(R.id.versionTextView));
        bindTextView = ((TextView) hasViews.internalFindViewById(R.id.bindTextView));
        starSwitchButton = ((SwitchButton) hasViews.internalFindViewById(R.id.starSwitchButton));
        yingjiSwitchButton = ((SwitchButton) hasViews.internalFindViewById(R.id.yingjiSwitchButton));
        followSwitchButton = ((SwitchButton) hasViews.internalFindViewById(R.id.followSwitchButton));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        commentSwitchButton = ((SwitchButton) hasViews.internalFindViewById(R.id.commentSwitchButton));
        {
            View view = hasViews.internalFindViewById(R.id.logouTextView);
            // Click listeners are attached only when the view exists.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onLogoutClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cleanCacheLinearLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onCleanCacheClicked();
                    }

                }
                );
            }
        }
        {
            // Reuses the bindTextView field just injected instead of looking the view up again.
            if (bindTextView!= null) {
                bindTextView.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onItemBindClick(view);
                    }

                }
                );
            }
        }
        // initViews runs last, after every field is assigned, because it uses the toolbar, the
        // switches and the text views.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * uses it so the result goes to that fragment.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Routing order is support fragment, then platform fragment, then activity, then plain
            // context. A context that is not an activity cannot receive a result, so it just
            // starts the activity and the request code is dropped.
            if (supportFragment_!= null) {
                // This path does not pass lastOptions, unlike the other branches.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
