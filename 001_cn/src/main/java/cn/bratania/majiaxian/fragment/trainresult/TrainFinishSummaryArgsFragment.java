/*
 * Extends TrainFinishSummaryFragment to supply its layout, bind the three summary TextViews and
 * fill workoutInfo from the fragment arguments. During onCreate, this fragment's notifier becomes
 * current while it registers itself and reads the workoutInfo argument, and the previous notifier
 * is restored afterwards. onCreateView inflates fragment_train_finish_summary if the superclass
 * returns no view. onViewCreated then fires the notifier, which calls onViewChanged, and that
 * binds the TextViews and calls showSummary. Builder writes the WorkoutInfo as a Serializable
 * under the key loadWorkoutInfo reads.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

/**
 * Generated subclass of TrainFinishSummaryFragment that inflates its layout, binds its views
 * and reads the workoutInfo argument.
 */
public final class TrainFinishSummaryArgsFragment extends TrainFinishSummaryFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Same text as the literal key in loadWorkoutInfo and withWorkoutInfo.
     */
    public static final String ARG_WORKOUT_INFO = "workoutInfo";
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the following registration targets this fragment's notifier, then restored
        // for other components.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Null when no view exists, both before creation and after destruction.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is only the fallback for a null superclass view and does not attach to the
        // container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_train_finish_summary, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so lookups after destruction return null instead of stale views.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Runs during onCreate, so workoutInfo is set before showSummary uses it.
        loadWorkoutInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After super, so the hierarchy is complete when the TextViews are bound.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Returns a fluent builder for this fragment.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        calorieText = ((TextView) finder.internalFindViewById(R.id.calorieTextView));
        durationText = ((TextView) finder.internalFindViewById(R.id.durationTextView));
        actionCountText = ((TextView) finder.internalFindViewById(R.id.actionCountTextView));
        // All three TextViews are assigned before showSummary writes to them.
        showSummary();
    }

    private void loadWorkoutInfo() {
        Bundle args = getArguments();
        // A missing bundle or key leaves workoutInfo at its existing value.
        if (args!= null) {
            if (args.containsKey("workoutInfo")) {
                workoutInfo = ((WorkoutInfo) args.getSerializable("workoutInfo"));
            }
        }
    }

    /**
     * The Builder class.
     * 
     */
    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {


        /**
         * Create a new instance of TrainFinishSummaryArgsFragment with the builder's arguments
         */
        public TrainFinishSummaryFragment build() {
            TrainFinishSummaryArgsFragment fragment_ = new TrainFinishSummaryArgsFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withWorkoutInfo(WorkoutInfo workoutInfo) {
            // Returns this so calls can be chained before build.
            args.putSerializable("workoutInfo", workoutInfo);
            return this;
        }

    }

}
