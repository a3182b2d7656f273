/*
 * Extends MajiaxianPlanListFragment to inflate its layout, bind its two views and start loading.
 * onCreate installs a private notifier while it registers this fragment as its listener.
 * onViewCreated fires that notifier, and onViewChanged looks up the RecyclerView and LoadingView
 * and then calls loadData. The builder has no setters, so no values are put into the arguments
 * from this class.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.LoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MajiaxianPlanListFragment_
    extends MajiaxianPlanListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in injectArguments goes to this fragment's own notifier. The previous
        // notifier is restored after super.onCreate.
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
            // Used only when the base class returns no view. Passing false leaves attaching to the
            // fragment manager.
            rootView = inflater.inflate(R.layout.fragment_actions_plan_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the view references after the base teardown, which has already detached the
        // presenter.
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        loadingView = null;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated creates and attaches the presenter first, so loadData in
        // onViewChanged has a presenter to call.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static MajiaxianPlanListFragmentBuilder builder() {
        return new MajiaxianPlanListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleView));
        loadingView = ((LoadingView) hasViews.internalFindViewById(R.id.progress_wheel));
        // Runs after both fields are assigned, because showActionsPlanList writes to them.
        loadData();
    }

    public static class MajiaxianPlanListFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public MajiaxianPlanListFragment build() {
            MajiaxianPlanListFragment_ fragment_ = new MajiaxianPlanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
