/*
 * Binds the rest screen's views, launch flags and click handlers through the AndroidAnnotations
 * runtime, then starts setupRest. onCreate injects the two boolean extras, runs the superclass
 * onCreate and sets the layout. Every setContentView overload fires this instance's notifier,
 * whose listener onViewChanged assigns the view fields, hooks up the sound and orientation buttons
 * and calls setupRest. The nested Builder writes the same extras into an Intent and launches from
 * a Context or from either kind of fragment.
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
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.view.DonutProgress;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainRestActivity_
        extends TrainRestActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys for the two flags. injectExtras_ and the Builder repeat these strings as
     * literals, so a rename must change all three places.
     */
    public final static String EXTRA_IS_PLAN_COURSE = "isPlanCourse";
    public final static String EXTRA_START_TRAIN = "startTrain";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registered in init_ lands on it. The
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so fromTrainPlan and openTrainOnFinish already
        // hold the intent values while the superclass runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so setupRest sees both the bound views and
        // the injected flags.
        setContentView(R.layout.activity_rest);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting a layout again rebinds the fields and calls
        // setupRest again.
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

    public static TrainRestActivity_.Builder intentBuilder(Context context) {
        return new TrainRestActivity_.Builder(context);
    }

    public static TrainRestActivity_.Builder intentBuilder(Fragment fragment) {
        return new TrainRestActivity_.Builder(fragment);
    }

    public static TrainRestActivity_.Builder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new TrainRestActivity_.Builder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform dispatches onBackPressed only from API level 5, so on older devices the
        // first BACK press (repeat count 0) is routed there by hand. The event still reaches the
        // superclass either way.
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
     * Unchecked cast: T is whatever the caller expects, so a view of another class fails at the
     * cast in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        restProgress = ((DonutProgress) hasViews.internalFindViewById(R.id.donut_progress));
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.desc_textView));
        soundButton = ((ImageButton) hasViews.internalFindViewById(R.id.soundImageButton));
        actionNameText = ((TextView) hasViews.internalFindViewById(R.id.actionNameTextView));
        actionVideoView = ((ActionVideoView) hasViews.internalFindViewById(R.id.actionVideoView));
        // Listeners are attached only to views found in the layout. The orientation button has no
        // field, only a listener.
        if (soundButton != null) {
            soundButton.setOnClickListener(v -> onSoundClicked(v));
        }
        {
            View view_ = hasViews.internalFindViewById(R.id.switch_mode_imageButton);
            if (view_ != null) {
                view_.setOnClickListener(v -> onOrientationClicked());
            }
        }
        setupRest();
    }

    private void injectExtras_() {
        // A key absent from the extras leaves its field untouched, so re-injection through
        // setIntent overwrites only what the new intent carries.
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("isPlanCourse")) {
                fromTrainPlan = args_.getBoolean("isPlanCourse");
            }
            if (args_.containsKey("startTrain")) {
                openTrainOnFinish = args_.getBoolean("startTrain");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Keeps the launching fragment so that a start for result returns its result to that fragment,
     * not to its host activity.
     */
    public static class Builder
            extends ActivityIntentBuilder<TrainRestActivity_.Builder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public Builder(Context context) {
            super(context, TrainRestActivity_.class);
        }

        public Builder(android.app.Fragment fragment) {
            super(fragment.getActivity(), TrainRestActivity_.class);
            fragment_ = fragment;
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TrainRestActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launchers are tried in this order: support fragment (lastOptions is not passed),
            // then platform fragment, then an Activity context. A bare Context cannot receive
            // results, so there the request code is dropped and the activity is simply started.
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
         * Stores the flag under the key injectExtras_ reads and returns the builder for chaining.
         */
        public TrainRestActivity_.Builder planCourse(boolean planCourse) {
            return super.extra("isPlanCourse", planCourse);
        }

        public TrainRestActivity_.Builder startTrain(boolean startTrain) {
            return super.extra("startTrain", startTrain);
        }

    }

}
