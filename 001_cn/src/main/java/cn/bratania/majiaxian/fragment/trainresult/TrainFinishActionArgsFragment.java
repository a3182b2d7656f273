/*
 * Extends TrainFinishActionFragment to supply its layout, bind actionList and fill workoutInfo
 * from the fragment arguments. During onCreate, this fragment's notifier is made current while it
 * registers as a listener and reads the workoutInfo argument, so the field is set before any view
 * exists. Once onCreateView has inflated fragment_train_finish_action_list, onViewCreated fires
 * the notifier. That calls onViewChanged, which binds the list and runs setUpList. Builder stores
 * the WorkoutInfo as a Serializable under the same key that loadWorkoutInfo reads.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

/**
 * Generated subclass of TrainFinishActionFragment that inflates its layout, binds its views
 * and reads the workoutInfo argument.
 */
public final class TrainFinishActionArgsFragment extends TrainFinishActionFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Same text as the literal key used in loadWorkoutInfo and withWorkoutInfo.
     */
    public static final String ARG_WORKOUT_INFO = "workoutInfo";
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped in so the registration below attaches to this fragment's
        // notifier, then restored so other components keep their own.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null whenever the view is absent, before creation or after destruction.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only if the superclass supplies no view; the container is not attached
        // to here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_train_finish_action_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropped so later lookups do not reach a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Runs inside onCreate, before super.onCreate, so workoutInfo is ready long before
        // setUpList reads it.
        loadWorkoutInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super so binding sees a complete hierarchy.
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
        actionList = ((ListView) finder.internalFindViewById(R.id.listView));
        // setUpList needs both actionList, bound just above, and workoutInfo, read in onCreate.
        setUpList();
    }

    private void loadWorkoutInfo() {
        Bundle args = getArguments();
        // With no arguments or no such key, workoutInfo keeps whatever value it already had.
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
         * Create a new instance of TrainFinishActionArgsFragment with the builder's arguments
         */
        public TrainFinishActionFragment build() {
            TrainFinishActionArgsFragment fragment_ = new TrainFinishActionArgsFragment();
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
