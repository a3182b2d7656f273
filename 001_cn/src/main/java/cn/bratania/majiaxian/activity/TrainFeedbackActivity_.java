/*
 * Subclass of TrainFeedbackActivity that does the setup its annotations call for and offers an
 * IntentBuilder for launching the screen. It loads the level string array, binds every view field
 * by id, wires the two image click handlers and then runs setupViews. Binding is driven by
 * OnViewChangedNotifier: onCreate registers this class as listener on its own notifier, and each
 * setContentView overload then calls onViewChanged. Resources load before the parent onCreate so
 * levelValues is ready early. The layout is set only after the parent's onCreate, so views exist
 * only from that point on.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainFeedbackActivity_ extends TrainFeedbackActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void loadResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        levelValues = resources_.getStringArray(R.array.level_values);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around loadResources and the parent onCreate, so the
        // static registration in loadResources lands on this instance's notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        loadResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged and therefore setupViews.
        setContentView(R.layout.activity_train_feedback);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content view rebinds all fields and runs
        // setupViews again.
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

    public static TrainFeedbackActivity_.IntentBuilder intentBuilder(Context context) {
        return new TrainFeedbackActivity_.IntentBuilder(context);
    }

    public static TrainFeedbackActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new TrainFeedbackActivity_.IntentBuilder(fragment);
    }

    public static TrainFeedbackActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new TrainFeedbackActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first back key press is routed to onBackPressed; on later levels the
        // method only defers to the parent.
        if (Build.VERSION.SDK_INT < 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unchecked cast: a layout view of another type fails with ClassCastException at the
     * assignment in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        feedbackTextView = ((TextView) hasViews.internalFindViewById(R.id.feedbackTextView));
        deleteImageView = ((ImageView) hasViews.internalFindViewById(R.id.deleteImageView));
        feedbackEditText = ((EditText) hasViews.internalFindViewById(R.id.feedbackEditText));
        radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.radioGroup));
        afterHeartRateSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.afterHeartRateSeekBar));
        beforeHeartRateValueTextView = ((TextView) hasViews.internalFindViewById(R.id.beforeHeartRateValueTextView));
        beforeHeartRateSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.beforeHeartRateSeekBar));
        afterHeartRateValueTextView = ((TextView) hasViews.internalFindViewById(R.id.afterHeartRateValueTextView));
        signImageView = ((ImageView) hasViews.internalFindViewById(R.id.signImageView));
        sweatImagePromptTextView = ((TextView) hasViews.internalFindViewById(R.id.sweatImagePromptTextView));
        // Click handlers are attached only when the view exists in the layout, so a missing view
        // is skipped rather than throwing.
        if (signImageView != null) {
            signImageView.setOnClickListener(v -> onPhotoPickClicked());
        }
        if (deleteImageView != null) {
            deleteImageView.setOnClickListener(v -> onDeleteSignClicked());
        }
        // Runs after all fields are assigned, since setupViews uses the seek bars.
        setupViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<TrainFeedbackActivity_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, TrainFeedbackActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment so the result returns to
         * it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TrainFeedbackActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TrainFeedbackActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts through the support fragment first, then the platform fragment, then the context
         * as an Activity; a plain Context cannot receive results, so it falls back to
         * startActivity and the request code is dropped.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
