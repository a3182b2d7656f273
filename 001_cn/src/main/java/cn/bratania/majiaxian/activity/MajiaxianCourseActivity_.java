/*
 * Subclass of MajiaxianCourseActivity that reads the course id and title extras, runs initViews
 * once the layout is set, and offers an intent builder for both extras. onCreate loads the extras
 * before super.onCreate and then sets the layout. The setContentView overrides notify
 * onViewChanged, which calls initViews, so the title and course id are already in place when the
 * fragment is built.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MajiaxianCourseActivity_
    extends MajiaxianCourseActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Keys read by loadExtras and written by setCourseId and setTitle in the builder.
     */
    public final static String EXTRA_COURSE_ID = "courseId";
    public final static String EXTRA_TITLE = "title";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current during injectBefore so the registration goes to it;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectBefore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_majianxian_course);
    }

    private void injectBefore(Bundle savedInstanceState) {
        // Extras load before the listener registers, so courseId and title are set before any view
        // callback.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change reaches onViewChanged and so builds the course fragment again.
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

    public final static MajiaxianCourseActivity_.IntentBuilder intent(Context context) {
        return new MajiaxianCourseActivity_.IntentBuilder(context);
    }

    public final static MajiaxianCourseActivity_.IntentBuilder intent(Fragment fragment) {
        return new MajiaxianCourseActivity_.IntentBuilder(fragment);
    }

    public final static MajiaxianCourseActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MajiaxianCourseActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Version read through SdkVersionHelper; below ECLAIR the first back press becomes
        // onBackPressed, and the key still reaches the superclass.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // courseId stays 0 and title stays null when their keys are missing and nothing set
            // them before.
            if (extras_.containsKey(EXTRA_COURSE_ID)) {
                courseId = extras_.getInt(EXTRA_COURSE_ID);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields without building the fragment again.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // There are no view fields to bind here, so only initViews runs.
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MajiaxianCourseActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MajiaxianCourseActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MajiaxianCourseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MajiaxianCourseActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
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
        }

        public MajiaxianCourseActivity_.IntentBuilder setCourseId(int value) {
            // Stores the int under courseId, the key loadExtras reads.
            return super.extra("courseId", value);
        }

        public MajiaxianCourseActivity_.IntentBuilder setTitle(String value) {
            // Stores the string under title, the key loadExtras reads.
            return super.extra("title", value);
        }

    }

}
