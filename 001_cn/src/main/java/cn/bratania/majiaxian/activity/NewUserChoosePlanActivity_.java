/*
 * Subclass of NewUserChoosePlanActivity that binds its views and provides intent builders for
 * starting it. onCreate makes this instance's OnViewChangedNotifier the current one while the
 * superclass onCreate runs, so the listener registration lands on it. The layout is then set, and
 * every setContentView overload fires that notifier. The notifier calls onViewChanged, which looks
 * up bgImageView and toolbar and then runs setupViews. IntentBuilder starts the screen from a
 * Context, a framework Fragment or a support Fragment.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bratania.majiaxian.R;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserChoosePlanActivity_
    extends NewUserChoosePlanActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its only registered view-change listener; the setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs viewNotifier as the current notifier and returns the one it
        // replaced. The swap must come before setUpInjection, because registration goes to
        // whichever notifier is current. Restoring the previous one afterwards leaves that slot as
        // it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setUpInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has returned. This call goes through the
        // override below, which triggers onViewChanged and binds the fields.
        setContentView(R.layout.activity_choose_plan);
    }

    private void setUpInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass inflates first, so the lookups in onViewChanged find the new views when
        // the notifier fires.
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

    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is a first, non-repeating back press sent to onBackPressed. On
        // every level the event still reaches super.onKeyDown.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cast is unchecked, so the assignment decides T. A view of another type fails with
     * ClassCastException where the result is stored.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before setupViews runs, so it can use them.
        bgImageView = ((ImageView) hasViews.internalFindViewById(R.id.bgImageView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        setupViews();
    }

    /**
     * Builds intents that always target NewUserChoosePlanActivity_.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<NewUserChoosePlanActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, NewUserChoosePlanActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment's host activity is used as the context for the intent.
            super(fragment.getActivity(), NewUserChoosePlanActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), NewUserChoosePlanActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries launchers in order: support fragment (without lastOptions), framework fragment, an
         * Activity context through ActivityCompat, and finally plain startActivity. The last path
         * drops the request code, so no result comes back.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                    return new org.androidannotations.api.builder.PostActivityStarter(context);
                }
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
