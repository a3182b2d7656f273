/*
 * Extends TrainFinishSummaryFragment to deliver its WorkoutInfo argument and bind its three text
 * views. setWorkoutInfo on the builder stores the object under WORKOUT_INFO. onCreate reads it
 * back into workoutInfo before the base onCreate runs. After the view is created, onViewChanged
 * finds the duration, action count and calorie views and then calls showSummary to fill them.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainFinishSummaryFragment_
    extends TrainFinishSummaryFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key shared by setWorkoutInfo and loadArguments; both must use it for the value to arrive.
     */
    public static final String WORKOUT_INFO = "workoutInfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's own notifier is installed only while it registers as its listener, then
        // the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View > T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base class returns no view. Passing false leaves
        // attaching to the fragment manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_train_finish_summary, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the base teardown, the text view references are dropped. onViewChanged assigns
        // them again if a new view is created.
        rootView = null;
        durationTextView = null;
        actionCountTextView = null;
        calorieTextView = null;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are loaded before super.onCreate, so workoutInfo is set before any later
        // lifecycle step.
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, which triggers binding and showSummary.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static TrainFinishSummaryFragmentBuilder builder() {
        return new TrainFinishSummaryFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        durationTextView = ((TextView) hasViews.internalFindViewById(R.id.durationTextView));
        actionCountTextView = ((TextView) hasViews.internalFindViewById(R.id.actionCountTextView));
        calorieTextView = ((TextView) hasViews.internalFindViewById(R.id.calorieTextView));
        // Called only after all three fields are assigned, because showSummary writes to each of
        // them.
        showSummary();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // With no arguments or no key, workoutInfo stays null, and showSummary dereferences it.
        // Callers therefore build through setWorkoutInfo.
        if (args_!= null) {
            if (args_.containsKey(WORKOUT_INFO)) {
                workoutInfo = ((WorkoutInfo) args_.getSerializable(WORKOUT_INFO));
            }
        }
    }

    public static class TrainFinishSummaryFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public TrainFinishSummaryFragment build() {
            TrainFinishSummaryFragment_ fragment_ = new TrainFinishSummaryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TrainFinishSummaryFragment_.TrainFinishSummaryFragmentBuilder setWorkoutInfo(WorkoutInfo workoutInfo) {
            // Passing WorkoutInfo to putSerializable means its class implements Serializable.
            args.putSerializable(WORKOUT_INFO, workoutInfo);
            return this;
        }

    }

}
