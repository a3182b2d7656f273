/*
 * Concrete PlanListFragment2 that wires its views and its hasPlan argument by hand. onCreate
 * installs this instance's notifier, registers the fragment and reads its arguments, then restores
 * the previous notifier. onCreateView keeps the root view, and onViewCreated fires the notifier so
 * that onViewChanged finds the sticky list and runs initViews. Instances come from Builder, which
 * stores hasPlan in the arguments bundle.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class HasPlanListFragment extends PlanListFragment2 implements HasViews, OnViewChangedListener {
  public static final String HAS_PLAN_ARG = "hasPlan";
  private View contentView;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener in init attaches to whichever notifier is current, so init
    // must run between this swap and the restore below, or the listener would land on another
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View internalFindViewById(int id) {
    // Null before onCreateView and after onDestroyView, so lookups outside that span find nothing.
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_plan_list, container, false);
    }
    return contentView;
  }

  @Override
  public void onDestroyView() {
    contentView = null;
    super.onDestroyView();
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    injectFragmentArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  public static HasPlanListFragment.Builder builder() {
    return new HasPlanListFragment.Builder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // stickyListView must be assigned before initViews, which sets its adapter and click listener.
    stickyListView = (StickyListHeadersListView) hasViews.internalFindViewById(R.id.stickyListHeadersListView);
    initViews();
  }

  // 从参数中读取 hasPlan
  private void injectFragmentArguments() {
    Bundle arguments = getArguments();
    // A missing key leaves hasPlan unchanged.
    if (arguments != null && arguments.containsKey("hasPlan")) {
      hasPlan = arguments.getBoolean("hasPlan");
    }
  }

  public static class Builder extends FragmentBuilder {
    @Override
    public PlanListFragment2 build() {
      HasPlanListFragment fragment = new HasPlanListFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public HasPlanListFragment.Builder hasPlan(boolean hasPlan) {
      args.putBoolean("hasPlan", hasPlan);
      return this;
    }
  }
}
