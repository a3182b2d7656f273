/*
 * Subclass that sets the test_activity layout in onCreate and provides a builder for launching the
 * screen. It has no extras and no bound views. injectExtras_ is empty, and the class does not
 * implement OnViewChangedListener, so setContentView notifies a notifier on which this class
 * registers nothing.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestActivity_
    extends TestActivity
    implements HasViews
{

    /**
     * Swapped in around super.onCreate, as in the other screens, even though nothing here
     * registers a listener on it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TestActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier current for the duration of super.onCreate and gets back the previous
        // notifier for restoring afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after the base class onCreate has finished, through the override below.
        setContentView(cn.bratania.majiaxian.R.layout.test_activity);
    }

    private void injectExtras_(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is set, matching the other screens, though no listener from
        // this class is waiting.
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

    /**
     * Part of HasViews; casts to whatever view type the caller expects, and a wrong type fails
     * with a ClassCastException where the result is used.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }

    public static TestIntentBuilder createIntentBuilder(Context context) {
        return new TestIntentBuilder(context);
    }

    public static TestIntentBuilder createIntentBuilder(Fragment fragment) {
        return new TestIntentBuilder(fragment);
    }

    public static TestIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new TestIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key itself only below SDK level 5; otherwise it leaves the key to
        // super.
        if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builder with no extra setters; the Intent carries only the target class.
     */
    public static class TestIntentBuilder
        extends ActivityIntentBuilder<TestIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public TestIntentBuilder(Context context) {
            super(context, TestActivity_.class);
        }

        public TestIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TestActivity_.class);
            this.fragment = fragment;
        }

        public TestIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TestActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context, and falls back to a plain start without a result.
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
            // Returns a PostActivityStarter built on the context so the caller can chain a call
            // after the start.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
