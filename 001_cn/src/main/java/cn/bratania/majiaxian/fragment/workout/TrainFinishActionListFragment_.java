/*
 * Extends TrainFinishActionListFragment to deliver its WorkoutInfo argument and bind its list. The
 * builder's setWorkoutInfo stores the object as a Serializable under WORKOUT_INFO. onCreate reads
 * it back into workoutInfo through loadArguments before super.onCreate. onCreateView inflates the
 * layout when the base returns none. onViewCreated then triggers onViewChanged, which finds the
 * ListView and calls setupList.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainFinishActionListFragment_
    extends TrainFinishActionListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key shared by setWorkoutInfo and loadArguments.
     */
    public static final String WORKOUT_INFO = "workoutInfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while the fragment registers as its listener.
        // The previous notifier is restored after super.onCreate.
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
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_train_finish_action_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are cleared after teardown. A new view binds them again and reruns
        // setupList, which recounts from zero.
        rootView = null;
        listView = null;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, so the list is bound and filled only once the view
        // exists.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static TrainFinishActionListFragmentBuilder builder() {
        return new TrainFinishActionListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // setupList needs both workoutInfo, loaded in onCreate, and the ListView just bound, so it
        // runs here.
        setupList();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // With no arguments or no key, workoutInfo stays null. setupList dereferences it, so
        // callers build the fragment through setWorkoutInfo.
        if (args_!= null) {
            if (args_.containsKey(WORKOUT_INFO)) {
                workoutInfo = ((WorkoutInfo) args_.getSerializable(WORKOUT_INFO));
            }
        }
    }

    public static class TrainFinishActionListFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public TrainFinishActionListFragment build() {
            TrainFinishActionListFragment_ fragment_ = new TrainFinishActionListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TrainFinishActionListFragment_.TrainFinishActionListFragmentBuilder setWorkoutInfo(WorkoutInfo workoutInfo) {
            // Passing WorkoutInfo to putSerializable means its class implements Serializable.
            args.putSerializable(WORKOUT_INFO, workoutInfo);
            return this;
        }

    }

}
