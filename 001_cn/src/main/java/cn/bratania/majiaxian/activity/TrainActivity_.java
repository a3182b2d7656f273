/*
 * Subclass that binds TrainActivity's views, its click handlers and the isPlanCourse extra, and
 * offers intent builders for it; it is the class that start and the builders launch. onCreate puts
 * in its own view notifier, registers itself and reads the extras before TrainActivity.onCreate
 * runs, puts the previous notifier back, and only then sets the layout. Setting the layout fires
 * onViewChanged, which looks up each view, attaches the click listeners and finally calls
 * initWorkout, so TrainActivity.onCreate runs before any view field is set.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.view.DonutProgress;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainActivity_
        extends TrainActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the registration made in init_ and fires onViewChanged whenever a layout is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the one it replaced, so the registration in init_ goes to this
        // activity's notifier and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so views are bound and initWorkout runs only
        // once onCreate's workout state is ready.
        setContentView(R.layout.activity_train_ex);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before TrainActivity.onCreate, so isPlanCourse is already set when it
        // runs.
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies, so every layout change binds the view fields and
        // listeners again.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Builds the launch intent from a Context, a platform Fragment or a support Fragment; the
     * fragment forms let a result return to that fragment.
     */
    public static TrainActivity_.IntentBuilder intentFor(Context context) {
        return new TrainActivity_.IntentBuilder(context);
    }

    public static TrainActivity_.IntentBuilder intentFor(Fragment fragment) {
        return new TrainActivity_.IntentBuilder(fragment);
    }

    public static TrainActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new TrainActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed only on API levels below 5. The super call that follows reaches
        // TrainActivity.onKeyDown, which consumes back.
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unchecked cast: a view of a different type than the caller expects throws ClassCastException
     * where the result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews finder) {
        // A view missing from the layout leaves its field null, and each listener below is
        // attached only when its view exists.
        escapeTextView = (TextView) finder.internalFindViewById(R.id.actionEscapeTextView);
        donutProgress = (DonutProgress) finder.internalFindViewById(R.id.donut_progress);
        actionNameTextView = (TextView) finder.internalFindViewById(R.id.actionNameTextView);
        actionVideoView = (ActionVideoView) finder.internalFindViewById(R.id.actionVideoView);
        workoutEscapedTimeTextView = (TextView) finder.internalFindViewById(R.id.workout_escaped_time_textView);
        startPauseImageButton = (ImageView) finder.internalFindViewById(R.id.start_pause_imageButton);
        soundImageButton = (ImageButton) finder.internalFindViewById(R.id.soundImageButton);
        courseProgressBar = (ProgressBar) finder.internalFindViewById(R.id.courseProgressBar);

        if (soundImageButton != null) {
            soundImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundImageButtonClick(view);
                }
            });
        }

        {
            View view = finder.internalFindViewById(R.id.action_info_textView);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItemPreview();
                    }
                });
            }
        }
        if (startPauseImageButton != null) {
            startPauseImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pauseListener(view);
                }
            });
        }
        {
            View view = finder.internalFindViewById(R.id.videoContainerRelativeLayout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pauseListener(view);
                    }
                });
            }
        }
        {
            View view = finder.internalFindViewById(R.id.switch_mode_imageButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleOrientation();
                    }
                });
            }
        }

        {
            View view = finder.internalFindViewById(R.id.stopImageButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stopImageButtonClick(view);
                    }
                });
            }
        }

        // Called last, so initWorkout finds courseProgressBar and soundImageButton already
        // assigned.
        initWorkout();
    }

    private void injectExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // The field keeps its default of false unless the extra is present.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_IS_PLAN_COURSE)) {
                isPlanCourse = extras_.getBoolean(EXTRA_IS_PLAN_COURSE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again whenever a new intent replaces the current one.
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * The key matches the name of the field it fills.
     */
    public static final String EXTRA_IS_PLAN_COURSE = "isPlanCourse";

    /**
     * Stores the starting fragment, if there is one, so that startForResult can go through it and
     * the result comes back to that fragment.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<TrainActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, TrainActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TrainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TrainActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context.
            // Any other context starts the activity plainly and no result comes back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }

                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public IntentBuilder planCourse(boolean isPlanCourse) {
            // Sets the extra that injectExtras reads into isPlanCourse.
            return super.extra(EXTRA_IS_PLAN_COURSE, isPlanCourse);
        }

    }

}
