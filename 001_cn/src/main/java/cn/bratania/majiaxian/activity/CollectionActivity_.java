/*
 * Subclass of CollectionActivity that performs the view lookup and menu dispatch its annotations
 * ask for, and offers an intent builder for opening it. onCreate routes listener registration to
 * this instance's OnViewChangedNotifier and then sets the layout. Every setContentView overload
 * tells that notifier, which calls onViewChanged to fetch the container and toolbar and then run
 * initViews. onOptionsItemSelected hands the home item to onHomeClicked. The builder starts the
 * screen from a context, a platform fragment or a support fragment.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class CollectionActivity_
        extends CollectionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it receives this activity's registration and is signalled each time a
     * content view is set.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while bindHelper and super.onCreate run, so the
        // registration lands on it; afterwards the previously current notifier is restored.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // The layout is set after super.onCreate, so anything the superclass prepares in onCreate
        // already exists when onViewChanged calls initViews.
        setContentView(R.layout.activity_user_fans);
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static CollectionActivity_.CollectionActivityIntentBuilder intent(Context context) {
        return new CollectionActivity_.CollectionActivityIntentBuilder(context);
    }

    public static CollectionActivity_.CollectionActivityIntentBuilder intent(android.app.Fragment fragment) {
        return new CollectionActivity_.CollectionActivityIntentBuilder(fragment);
    }

    public static CollectionActivity_.CollectionActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CollectionActivity_.CollectionActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back action is forced here only on platform levels below 5, and only for a first,
        // non-repeated press of key code 4; on later levels the event goes straight to the
        // superclass.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        container = (FrameLayout) hasViews.internalFindViewById(R.id.container);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // _superCalled turns true when the item is handled locally; only unhandled items reach the
        // superclass.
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
     * Builds intents that open CollectionActivity_. The fragment constructors take their context
     * from fragment.getActivity() and keep the fragment so that a result is delivered back to it.
     */
    public static class CollectionActivityIntentBuilder extends ActivityIntentBuilder<CollectionActivity_.CollectionActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CollectionActivityIntentBuilder(Context context) {
            super(context, CollectionActivity_.class);
        }

        public CollectionActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), CollectionActivity_.class);
            this.fragment = fragment;
        }

        public CollectionActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CollectionActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: a support fragment first, then a platform
            // fragment, then an Activity context through ActivityCompat. A context that is not an
            // Activity can only launch the screen without receiving a result.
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
