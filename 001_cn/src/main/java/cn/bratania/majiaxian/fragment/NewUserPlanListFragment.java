/*
 * Concrete PlanListFragment that wires its sticky list and its hasPlan and isNewUser arguments by
 * hand. While onCreate runs, this instance's notifier is made current so init can register the
 * fragment on it and read the arguments; the previous notifier is then restored. onCreateView
 * keeps the root view for internalFindViewById. onViewCreated fires the notifier, so onViewChanged
 * looks up the list and calls initViews. Builder writes both flags into the arguments bundle that
 * is read here.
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

public final class NewUserPlanListFragment extends PlanListFragment implements HasViews, OnViewChangedListener {
  public static final String HAS_PLAN_ARG = "hasPlan";
  public static final String IS_NEW_USER_ARG = "isNewUser";
  private View contentView;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaced; keeping it lets the restore below undo
    // the swap after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View internalFindViewById(int id) {
    // Returns null before onCreateView sets contentView and after onDestroyView clears it.
    return this.contentView == null ? null : this.contentView.findViewById(id);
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
    // Cleared before the superclass teardown, so later view lookups return null instead of
    // searching the old hierarchy.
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

  public static NewUserPlanListFragment.Builder builder() {
    return new NewUserPlanListFragment.Builder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    stickyListView = (StickyListHeadersListView) hasViews.internalFindViewById(R.id.stickyListHeadersListView);
    initViews();
  }

  // 从参数中读取 hasPlan 和 isNewUser
  private void injectFragmentArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Each key is checked separately: an absent key leaves that flag unchanged, so a bundle with
      // only isNewUser keeps hasPlan as it was.
      if (arguments.containsKey("hasPlan")) {
        hasPlan = arguments.getBoolean("hasPlan");
      }
      if (arguments.containsKey("isNewUser")) {
        isNewUser = arguments.getBoolean("isNewUser");
      }
    }
  }

  public static class Builder extends FragmentBuilder {
    @Override
    public PlanListFragment build() {
      NewUserPlanListFragment fragment = new NewUserPlanListFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public NewUserPlanListFragment.Builder hasPlan(boolean hasPlan) {
      args.putBoolean("hasPlan", hasPlan);
      return this;
    }

    /**
     * The stored flag reaches PlanListFragment.isNewUser, which lets a VIP user open a plan
     * instead of seeing the prompt and is passed on to PlanActivity.
     */
    public NewUserPlanListFragment.Builder isNewUser(boolean isNewUser) {
      args.putBoolean("isNewUser", isNewUser);
      return this;
    }
  }
}
