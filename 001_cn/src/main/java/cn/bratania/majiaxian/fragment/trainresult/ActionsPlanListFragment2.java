/*
 * Extends ActionsPlanListFragment to supply its layout and bind its views through the
 * AndroidAnnotations notifier. onCreate makes this fragment's notifier the current one while it
 * registers itself as a listener, then restores the previous notifier. onCreateView keeps the
 * superclass view or inflates fragment_actions_plan_list. onViewCreated fires the notifier, and
 * the notifier calls onViewChanged, which binds recyclerView and progressWheel from rootView and
 * then calls loadPlans. Builder creates instances that carry its arguments.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Generated subclass of ActionsPlanListFragment that inflates its layout and binds its views.
 */
public final class ActionsPlanListFragment2 extends ActionsPlanListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in the next call attaches to whichever notifier is current, so this one is
        // swapped in first and the previous one is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; inflation is only the fallback, and
        // it does not attach because the fragment manager does that.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_actions_plan_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that later lookups return null instead of views from a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the hierarchy exists when onViewChanged binds fields.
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
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recycleView));
        progressWheel = ((ProgressWheel) finder.internalFindViewById(R.id.progress_wheel));
        // Called only after both fields are assigned, so loadPlans can use them.
        loadPlans();
    }

    /**
     * The Builder class.
     * 
     */
    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {


        /**
         * Create a new instance of ActionsPlanListFragment2 with the builder's arguments
         */
        public ActionsPlanListFragment build() {
            // The declared return type is the base class, but the instance is this subclass, so
            // view binding still happens.
            ActionsPlanListFragment2 fragment_ = new ActionsPlanListFragment2();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
