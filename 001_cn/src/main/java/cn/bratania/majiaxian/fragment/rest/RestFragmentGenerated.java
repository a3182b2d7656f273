/*
 * AndroidAnnotations subclass that carries out what RestFragment's annotations declare. In
 * onCreate it swaps in its own view notifier, registers itself and loads the arguments. The view
 * comes from R.layout.activity_rest. onViewCreated then fires onViewChanged, which binds the four
 * views and calls countCourseActions. RestFragmentBuilder packs the two arguments into the Bundle
 * that loadArguments reads back.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.view.DonutProgress;

public final class RestFragmentGenerated
    extends RestFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * These keys must match the literals used in the builder's setters.
     */
    public final static String ARG_CURRENT_ACTION_INDEX = "currentActionIndex";
    public final static String ARG_WORKOUT_INFO = "workoutInfo";
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for the duration of onCreate, so the registration in
        // restoreState goes to this instance's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // RestFragment does not override onCreateView, and the base Fragment returns null, so the
        // layout is inflated here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_rest, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that no view lookups work during or after teardown.
        rootView = null;
        super.onDestroyView();
    }

    private void restoreState(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then counts the actions.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static RestFragmentGenerated.RestFragmentBuilder builder() {
        return new RestFragmentGenerated.RestFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Arguments are already loaded in onCreate, so countCourseActions sees workoutInfo.
        donutProgress = ((DonutProgress) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.donut_progress));
        descTextView = ((TextView) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.desc_textView));
        actionNameTextView = ((TextView) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.actionNameTextView));
        actionVideoView = ((ActionVideoView) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.actionVideoView));
        countCourseActions();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves the field at its default, 0 for the index and null for
            // workoutInfo.
            if (args_.containsKey(ARG_CURRENT_ACTION_INDEX)) {
                currentActionIndex = args_.getInt(ARG_CURRENT_ACTION_INDEX);
            }
            if (args_.containsKey(ARG_WORKOUT_INFO)) {
                workoutInfo = ((WorkoutInfo) args_.getSerializable(ARG_WORKOUT_INFO));
            }
        }
    }

    public static class RestFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder
    {


        /**
         * Returns the generated subclass, since only it binds views and loads arguments.
         */
        public RestFragment build() {
            RestFragmentGenerated fragment_ = new RestFragmentGenerated();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RestFragmentGenerated.RestFragmentBuilder setCurrentActionIndex(int currentActionIndex) {
            // The key literal equals ARG_CURRENT_ACTION_INDEX, the key loadArguments reads.
            args.putInt("currentActionIndex", currentActionIndex);
            return this;
        }

        public RestFragmentGenerated.RestFragmentBuilder setWorkoutInfo(WorkoutInfo workoutInfo) {
            // The key literal equals ARG_WORKOUT_INFO, and WorkoutInfo is stored as a
            // Serializable.
            args.putSerializable("workoutInfo", workoutInfo);
            return this;
        }

    }

}
