/*
 * Concrete SymptomSelectFragment that binds the option lists to its inflated layout and then runs
 * setupOptions. onCreate registers this fragment on its own notifier and creates the two lists;
 * onCreateView stores the root view; onViewCreated fires the notifier, so onViewChanged fills both
 * lists in id order through internalFindViewById and calls setupOptions. onDestroyView clears the
 * root, after which lookups return null. The nested builder only attaches an argument bundle,
 * since this page reads no arguments.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SymptomSelectFragmentImpl
  extends SymptomSelectFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View rootView;
  
  public static SymptomSelectFragmentBuilder newBuilder() { return new SymptomSelectFragmentBuilder(); }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping in this fragment's notifier around init_ makes the registration there attach to it;
    // restoring the previous notifier afterwards leaves other components untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public View internalFindViewById(int id)
  {
    // There is no root before onCreateView or after onDestroyView, so lookups then return null.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The layout is inflated here only if the base class did not already supply a view, and it is
    // not attached to the container.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.fragment_questionnaire_1, container, false);
    }
    return this.rootView;
  }
  
  public void onDestroyView()
  {
    // Without clearing, lookups after destruction would still reach the old views.
    this.rootView = null;
    super.onDestroyView();
  }
  
  private void init_(Bundle savedInstanceState) {
    // Both lists must exist before onViewChanged runs, since it clears and refills them.
    this.optionTexts = new ArrayList();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.optionLayouts = new ArrayList();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Called after the superclass so the root is in place when onViewChanged looks up the views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class SymptomSelectFragmentBuilder
    extends FragmentBuilder<SymptomSelectFragmentBuilder, SymptomSelectFragment>
  {
    public SymptomSelectFragment build()
    {
      SymptomSelectFragmentImpl fragment_ = new SymptomSelectFragmentImpl();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Clearing first keeps a rebuilt view from appending to the lists of the previous view.
    this.optionTexts.clear();
    this.optionLayouts.clear();
    // Texts are added in the same id order as the layouts below, so position i names the same
    // option in both lists; that pairing holds only while every id is found.
    View view_majiaxianTextView = hasViews.internalFindViewById(R.id.majiaxianTextView);
    if (view_majiaxianTextView != null) {
      this.optionTexts.add((TextView)view_majiaxianTextView);
    }
    View view_qiaotunTextView = hasViews.internalFindViewById(R.id.qiaotunTextView);
    if (view_qiaotunTextView != null) {
      this.optionTexts.add((TextView)view_qiaotunTextView);
    }
    View view_meixiongTextView = hasViews.internalFindViewById(R.id.meixiongTextView);
    if (view_meixiongTextView != null) {
      this.optionTexts.add((TextView)view_meixiongTextView);
    }
    View view_shoutuiTextView = hasViews.internalFindViewById(R.id.shoutuiTextView);
    if (view_shoutuiTextView != null) {
      this.optionTexts.add((TextView)view_shoutuiTextView);
    }
    View view_shoushangbiTextView = hasViews.internalFindViewById(R.id.shoushangbiTextView);
    if (view_shoushangbiTextView != null) {
      this.optionTexts.add((TextView)view_shoushangbiTextView);
    }
    View view_shouquanshengTextView = hasViews.internalFindViewById(R.id.shouquanshengTextView);
    if (view_shouquanshengTextView != null) {
      this.optionTexts.add((TextView)view_shouquanshengTextView);
    }
    // The order of these lookups fixes each row's position, which decides the code getAnswerCode
    // returns for it.
    View view_majiaxianLinearLayout = hasViews.internalFindViewById(R.id.majiaxianLinearLayout);
    if (view_majiaxianLinearLayout != null) {
      this.optionLayouts.add((LinearLayout)view_majiaxianLinearLayout);
    }
    View view_qiaotunLinearLayout = hasViews.internalFindViewById(R.id.qiaotunLinearLayout);
    if (view_qiaotunLinearLayout != null) {
      this.optionLayouts.add((LinearLayout)view_qiaotunLinearLayout);
    }
    View view_meixiongLinearLayout = hasViews.internalFindViewById(R.id.meixiongLinearLayout);
    if (view_meixiongLinearLayout != null) {
      this.optionLayouts.add((LinearLayout)view_meixiongLinearLayout);
    }
    View view_shoutuiLinearLayout = hasViews.internalFindViewById(R.id.shoutuiLinearLayout);
    if (view_shoutuiLinearLayout != null) {
      this.optionLayouts.add((LinearLayout)view_shoutuiLinearLayout);
    }
    View view_shoushangbiLinearLayout = hasViews.internalFindViewById(R.id.shoushangbiLinearLayout);
    if (view_shoushangbiLinearLayout != null) {
      this.optionLayouts.add((LinearLayout)view_shoushangbiLinearLayout);
    }
    View view_shouquanshengLinearLayout = hasViews.internalFindViewById(R.id.shouquanshengLinearLayout);
    if (view_shouquanshengLinearLayout != null) {
      this.optionLayouts.add((LinearLayout)view_shouquanshengLinearLayout);
    }
    // setupOptions needs the filled optionLayouts, so it must come after all lookups.
    setupOptions();
  }
}
