/*
 * Concrete TrainExerciseFragment that reads the arguments, binds views and attaches click
 * listeners. onCreate registers this fragment with a private notifier and reads the arguments
 * before super.onCreate, so workoutInfo is set when the parent's onCreate reads it. onCreateView
 * inflates the layout if the parent returns no view, and onViewCreated then fires onViewChanged,
 * which binds fields, attaches listeners and calls setupProgress. Builder packs the three
 * arguments under the ARG_ keys.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.view.DonutProgress;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainExerciseFragmentImpl extends TrainExerciseFragment
    implements HasViews, OnViewChangedListener {
  public static final String ARG_WORKOUT_INFO = "workoutInfo";

  /**
   * The bundle key "currentActionIndex" differs from the field name actionIndex; Builder and
   * readArguments both use this constant.
   */
  public static final String ARG_ACTION_INDEX = "currentActionIndex";

  public static final String ARG_MAJIAXIAN_WORKOUT = "isMajiaxianWorkout";

  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  private View rootView_;

  @Override

  public void onCreate(Bundle savedInstanceState_) {
    // Installs this fragment's notifier so the registration below lands on it, then restores the
    // previous notifier so others are unaffected.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
    registerAndInjectExtras(savedInstanceState_);
    super.onCreate(savedInstanceState_);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override

  public View findViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, so lookups at those times find
    // nothing.
    return rootView_ == null ? null : rootView_.findViewById(id);
  }

  @Override

  public View onCreateView(LayoutInflater inflater_, ViewGroup container_,
      Bundle savedInstanceState_) {
    rootView_ = super.onCreateView(inflater_, container_, savedInstanceState_);
    if (rootView_ == null) {
      // Inflates without attaching because the framework adds the returned view to the container
      // itself.
      rootView_ = inflater_.inflate(R.layout.activity_train_ex, container_, false);
    }
    return rootView_;
  }

  @Override

  public void onDestroyView() {
    // Cleared before super so that findViewById returns null while the parent releases the player
    // and timer.
    rootView_ = null;
    super.onDestroyView();
  }

  private void registerAndInjectExtras(Bundle savedInstanceState) {
    OnViewChangedNotifier
        .registerOnViewChangedListener(this);
    readArguments();
  }

  @Override

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged on this fragment once the view exists; this is the step that binds the
    // view fields.
    viewChangeNotifier_.notifyViewChanged((HasViews) this);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void onViewChanged(HasViews callback) {
    // Plain fields are assigned whatever the lookup returns, while the click targets below are
    // null-checked before a listener is attached.
    progressBar = ((ProgressBar) callback.findViewById(R.id.courseProgressBar));
    pauseView = (callback.findViewById(R.id.trainPauseView));
    escapeTextView = ((TextView) callback.findViewById(R.id.actionEscapeTextView));
    pauseEscapedTimeTextView = ((TextView) callback.findViewById(R.id.workout_escaped_time_textView_in_pause_view));
    actionNameTextView = ((TextView) callback.findViewById(R.id.actionNameTextView));
    videoView = ((ActionVideoView) callback.findViewById(R.id.actionVideoView));
    escapedTimeTextView = ((TextView) callback.findViewById(R.id.workout_escaped_time_textView));
    donutProgress = ((DonutProgress) callback.findViewById(R.id.donut_progress));
    tooHardCheckBox = ((CheckBox) callback.findViewById(R.id.actionTooHardCheckBox));
    View view_playImageButton = callback.findViewById(R.id.playImageButton);
    if (view_playImageButton != null) {
      view_playImageButton.setOnClickListener(new PlayButtonClickListener(this));
    }
    if (pauseView != null) {
      pauseView.setOnClickListener(new PauseViewClickListener(this));
    }
    View view_introImageButton = callback.findViewById(R.id.introImageButton);
    if (view_introImageButton != null) {
      view_introImageButton.setOnClickListener(new IntroClickListener(this));
    }
    View view_exitTextView = callback.findViewById(R.id.exitTextView);
    if (view_exitTextView != null) {
      view_exitTextView.setOnClickListener(new ExitClickListener(this));
    }
    View view_videoContainerRelativeLayout = callback.findViewById(R.id.videoContainerRelativeLayout);
    if (view_videoContainerRelativeLayout != null) {
      view_videoContainerRelativeLayout.setOnClickListener(new VideoClickListener(this));
    }
    View view_audioImageButton = callback.findViewById(R.id.audioImageButton);
    if (view_audioImageButton != null) {
      view_audioImageButton.setOnClickListener(new AudioClickListener(this));
    }
    // setupProgress runs last because it reads tooHardCheckBox and progressBar, which are bound
    // above.
    setupProgress();
  }

  /**
   * A missing key leaves its field at the default value. Without workoutInfo, the parent's
   * onCreate throws NullPointerException on getData.
   */
  private void readArguments() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey(ARG_WORKOUT_INFO)) {
        workoutInfo = ((WorkoutInfo) args_.getSerializable(ARG_WORKOUT_INFO));
      }
      if (args_.containsKey(ARG_ACTION_INDEX)) {
        actionIndex = (args_.getInt(ARG_ACTION_INDEX));
      }
      if (args_.containsKey(ARG_MAJIAXIAN_WORKOUT)) {
        majiaxianWorkout = (args_.getBoolean(ARG_MAJIAXIAN_WORKOUT));
      }
    }
  }

  public static class Builder extends FragmentBuilder {

    public Builder() {
    }

    @Override
    public TrainExerciseFragment build() {
      // Returns the concrete subclass, typed as TrainExerciseFragment, holding whatever args the
      // setters filled.
      TrainExerciseFragmentImpl fragment_ = new TrainExerciseFragmentImpl();
      fragment_.setArguments(args);
      return fragment_;
    }

    public Builder setWorkoutInfo(WorkoutInfo workoutInfo) {
      args.putSerializable(ARG_WORKOUT_INFO, workoutInfo);
      return this;
    }

    public Builder setActionIndex(int actionIndex) {
      args.putInt(ARG_ACTION_INDEX, actionIndex);
      return this;
    }

    public Builder setMajiaxianWorkout(boolean majiaxianWorkout) {
      args.putBoolean(ARG_MAJIAXIAN_WORKOUT, majiaxianWorkout);
      return this;
    }
  }
}
