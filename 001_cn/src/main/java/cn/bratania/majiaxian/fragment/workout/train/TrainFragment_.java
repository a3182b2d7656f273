/*
 * Builds and wires up the training screen fragment on top of TrainFragment. A builder packs a
 * workout, a starting action index and a flag into the arguments bundle, and onCreate copies them
 * back into the inherited fields before the base onCreate runs. onCreateView keeps the inflated
 * root. onViewCreated then fires the view notifier, which calls onViewChanged to look up the child
 * views, attach click handlers and start the progress display. internalFindViewById resolves ids
 * only while a root view is held, and onDestroyView clears the root and every bound view field so
 * they are looked up again the next time a view is created.
 */
package cn.bratania.majiaxian.fragment.workout.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.view.DonutProgress;

public final class TrainFragment_
        extends TrainFragment
        implements org.androidannotations.api.view.HasViews,
        org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Argument keys shared by the builder's with* methods and pauseTraining; a value written under
     * one key is read back only under that same key.
     */
    public final static String EXTRA_WORKOUT_INFO = "workoutInfo";
    public final static String EXTRA_CURRENT_ACTION_INDEX = "currentActionIndex";
    public final static String EXTRA_IS_MAJIAXIAN_WORKOUT = "isMajiaxianWorkout";
    private View rootView;
    /**
     * Per-instance notifier. onCreate makes it the current one so that this fragment registers
     * itself on it, and onViewCreated uses it to deliver the view lookup.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside injectExtras lands on
        // viewFinder. The previous notifier is put back afterwards, leaving the static current
        // notifier as it was.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewFinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        // Runs before super.onCreate so that workout, startActionIndex and isPreview are already
        // set when the base class's onCreate executes.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view supplied by the base class. Only when that is null is activity_train_ex
        // inflated, with attach set to false because the fragment machinery adds the returned view
        // to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_train_ex, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping these references lets the destroyed view hierarchy be released while the
        // fragment instance itself lives on. onViewChanged binds them again when a new view is
        // created.
        super.onDestroyView();
        rootView = null;
        escapeTextView = null;
        escapedTimeTextView = null;
        donutProgress = null;
        videoView = null;
        courseProgressBar = null;
        pauseView = null;
        actionNameView = null;
        pauseEscapedTimeView = null;
    }

    private void injectExtras(Bundle savedInstanceState) {
        // Registers this fragment on whichever notifier is current, which onCreate has just set to
        // viewFinder, and then copies the arguments into fields.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        pauseTraining();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the base class has finished its own view setup. The notification
        // calls onViewChanged on the registered listener, which binds the views.
        viewFinder.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    /**
     * Entry point for creating the fragment with arguments, for example
     * startTraining().withWorkoutInfo(info).withCurrentActionIndex(2).build().
     */
    public static TrainFragmentBuilder startTraining() {
        return new TrainFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Any lookup returns null if the id is absent from the inflated layout. The fields are
        // assigned regardless, but listeners below are attached only to the views that were found.
        escapeTextView = ((TextView) hasViews.internalFindViewById(R.id.actionEscapeTextView));
        escapedTimeTextView = ((TextView) hasViews.internalFindViewById(R.id.workout_escaped_time_textView));
        donutProgress = ((DonutProgress) hasViews.internalFindViewById(R.id.donut_progress));
        videoView = ((ActionVideoView) hasViews.internalFindViewById(R.id.actionVideoView));
        courseProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.courseProgressBar));
        pauseView = hasViews.internalFindViewById(R.id.trainPauseView);
        actionNameView = ((TextView) hasViews.internalFindViewById(R.id.actionNameTextView));
        pauseEscapedTimeView = ((TextView) hasViews.internalFindViewById(R.id.workout_escaped_time_textView_in_pause_view));
        View videoContainerRL_notPause = hasViews.internalFindViewById(R.id.videoContainerRelativeLayout);
        View play_imgBtn_notPause = hasViews.internalFindViewById(R.id.playImageButton);
        View imageView_exitInPauseView = hasViews.internalFindViewById(R.id.exitImageView);
        View audioImageButton = hasViews.internalFindViewById(R.id.audioImageButton);
        View introImageButton = hasViews.internalFindViewById(R.id.introImageButton);
        View pauseTextView = hasViews.internalFindViewById(R.id.pauseView);
        View stopTextView = hasViews.internalFindViewById(R.id.stopView);
        View previewTextView = hasViews.internalFindViewById(R.id.previewView);
        View onlineMusicButton = hasViews.internalFindViewById(R.id.onlineMusicButton);
        View resumeTextView = hasViews.internalFindViewById(R.id.resumeTextView);
        // Several views share handlers. The video container and the pause text call
        // onPauseClicked. The play button, the pause overlay and the resume text call
        // onResumeClicked. The exit icon and the stop text open the stop dialog, the audio and
        // online music buttons open music control, and the intro and preview views open the
        // preview.
        if (videoContainerRL_notPause!= null) {
            videoContainerRL_notPause.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrainFragment_.this.onPauseClicked(view);
                }
            });
        }
        if (play_imgBtn_notPause!= null) {
            play_imgBtn_notPause.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrainFragment_.this.onResumeClicked(view);
                }
            });
        }
        if (pauseView!= null) {
            pauseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrainFragment_.this.onResumeClicked(view);
                }
            });
        }
        if (imageView_exitInPauseView!= null) {
            imageView_exitInPauseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrainFragment_.this.showStopDialog();
                }
            });
        }
        if (audioImageButton!= null) {
            audioImageButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrainFragment_.this.openMusicControl();
                }
            });
        }
        if (introImageButton!= null) {
            introImageButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrainFragment_.this.openPreview();
                }
            });
        }
        if (pauseTextView!= null) {
            pauseTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrainFragment_.this.onPauseClicked(view);
                }
            });
        }
        if (stopTextView!= null) {
            stopTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrainFragment_.this.showStopDialog();
                }
            });
        }
        if (previewTextView!= null) {
            previewTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrainFragment_.this.openPreview();
                }
            });
        }
        if (onlineMusicButton!= null) {
            onlineMusicButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrainFragment_.this.openMusicControl();
                }
            });
        }
        if (resumeTextView!= null) {
            resumeTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrainFragment_.this.onResumeClicked(view);
                }
            });
        }
        // Called last, so every view field, including donutProgress and courseProgressBar, is
        // already bound when progress is initialised.
        initProgress();
    }

    /**
     * Copies the fragment arguments into the inherited fields. Nothing happens when there are no
     * arguments, and each key is read only if present, so an omitted key leaves its field at its
     * prior value. The isMajiaxianWorkout flag is stored in isPreview.
     */
    private void pauseTraining() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(EXTRA_WORKOUT_INFO)) {
                workout = ((WorkoutInfo) args_.getSerializable(EXTRA_WORKOUT_INFO));
            }
            if (args_.containsKey(EXTRA_CURRENT_ACTION_INDEX)) {
                startActionIndex = args_.getInt(EXTRA_CURRENT_ACTION_INDEX);
            }
            if (args_.containsKey(EXTRA_IS_MAJIAXIAN_WORKOUT)) {
                isPreview = args_.getBoolean(EXTRA_IS_MAJIAXIAN_WORKOUT);
            }
        }
    }

    public static class TrainFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder
    {


        /**
         * Creates the concrete fragment and hands it the bundle built up by the with* calls.
         */
        public TrainFragment build() {
            TrainFragment_ fragment_ = new TrainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each with* method writes one key and returns the builder for chaining; calling the same
         * one twice keeps the last value.
         */
        public TrainFragment_.TrainFragmentBuilder withWorkoutInfo(WorkoutInfo workoutInfo) {
            args.putSerializable(EXTRA_WORKOUT_INFO, workoutInfo);
            return this;
        }

        public TrainFragment_.TrainFragmentBuilder withCurrentActionIndex(int currentActionIndex) {
            args.putInt(EXTRA_CURRENT_ACTION_INDEX, currentActionIndex);
            return this;
        }

        public TrainFragment_.TrainFragmentBuilder withIsMajiaxianWorkout(boolean isMajiaxianWorkout) {
            args.putBoolean(EXTRA_IS_MAJIAXIAN_WORKOUT, isMajiaxianWorkout);
            return this;
        }
    }

}
