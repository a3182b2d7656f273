/*
 * Subclass of DietActivity that fills the injected fields, dispatches the home menu item and
 * provides an intent builder for opening the screen. Before super.onCreate, bindHelper registers
 * this instance with its own OnViewChangedNotifier and loads the weekday names. The layout is set
 * afterwards, and each setContentView overload signals the notifier. This leads to onViewChanged,
 * which fetches the toolbar, progress wheel, pager and tabs and then runs setupToolbar. The
 * builder launches the screen from a context or from either kind of fragment.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.echo.common.view.WechatTab;
import com.pnikosis.materialishprogress.ProgressWheel;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietActivity_
        extends DietActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's listener registration and is signalled whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only this instance's notifier is current during bindHelper and super.onCreate; the one
        // that was current before is put back afterwards.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Setting the layout here, after super.onCreate, ensures the presenter already exists when
        // setupToolbar asks it to load data.
        setContentView(R.layout.tab_diet_layout);
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The day_of_week array is read before super.onCreate, so weekDays is already filled when
        // any of DietActivity's own code runs.
        weekDays = getResources().getStringArray(R.array.day_of_week);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public static DietActivity_.DietActivityIntentBuilder intent(Context context) {
        return new DietActivity_.DietActivityIntentBuilder(context);
    }

    public static DietActivity_.DietActivityIntentBuilder intent(android.app.Fragment fragment) {
        return new DietActivity_.DietActivityIntentBuilder(fragment);
    }

    public static DietActivity_.DietActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new DietActivity_.DietActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 without repeat calls onBackPressed only when the platform level is below 5;
        // otherwise only the superclass handles the event.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four views are assigned before setupToolbar, which uses the toolbar, and before
        // showDietNav, which uses the other three.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        progressWheel = (ProgressWheel) hasViews.internalFindViewById(R.id.progress_wheel);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        tabLayout = (WechatTab) hasViews.internalFindViewById(R.id.tabs);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // _superCalled is true only when the home item was handled locally; any other item falls
        // through to the superclass.
        boolean _superCalled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                _superCalled = true;
                onHomeClicked();
                break;
        }
        if (!_superCalled) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds intents that open DietActivity_. The fragment constructors take the context from
     * fragment.getActivity() and remember the fragment so that results return to it.
     */
    public static class DietActivityIntentBuilder extends ActivityIntentBuilder<DietActivity_.DietActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public DietActivityIntentBuilder(Context context) {
            super(context, DietActivity_.class);
        }

        public DietActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), DietActivity_.class);
            this.fragment = fragment;
        }

        public DietActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DietActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, and either wins over the context.
            // A non-Activity context falls back to a plain start, which cannot return a result.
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

    }

}
