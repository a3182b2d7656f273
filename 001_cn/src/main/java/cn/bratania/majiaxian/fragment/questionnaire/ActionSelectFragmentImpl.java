/*
 * Concrete ActionSelectFragment that wires its fields to the inflated layout and reads its
 * arguments. onCreate runs init_, which registers this object on a notifier and loads arguments;
 * onCreateView keeps the root view; onViewCreated fires the notifier, so onViewChanged looks up
 * each view by id, attaches the six click relays and finally calls populateViews.
 * internalFindViewById serves those lookups from the stored root, which onDestroyView clears. The
 * nested builder packs name, page index and image base name into the argument bundle under the
 * same keys loadArguments reads.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionSelectFragmentImpl
  extends ActionSelectFragment
  implements HasViews, OnViewChangedListener
{
  public static final String ARG_ACTION_NAME = "actionName";
  public static final String ARG_PAGE_INDEX = "pageIndex";
  public static final String ARG_ACTION_IMAGE_BASE_NAME = "actionImageBaseName";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View rootView;
  
  public static ActionSelectFragmentBuilder newBuilder() { return new ActionSelectFragmentBuilder(); }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in only around init_ and super.onCreate, so
    // registerOnViewChangedListener attaches this fragment to its own notifier; the previous one
    // is put back so other components are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Returns null before the view is created or after it is destroyed, so view lookups made outside
   * that window find nothing.
   */
  public View internalFindViewById(int id)
  {
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The base fragment may already supply a view; only when it returns null is the questionnaire
    // layout inflated without attaching it to the container.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.fragment_questionnaire_3, container, false);
    }
    return this.rootView;
  }
  
  public void onDestroyView()
  {
    // Dropping the root here keeps later lookups from reaching views of a destroyed hierarchy.
    this.rootView = null;
    super.onDestroyView();
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // Registration must happen while this fragment's notifier is the current one, which is why
    // init_ runs inside onCreate's swap.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.actionImages = new ArrayList();
    loadArguments();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, so the view is fully in place before fields are bound and
    // populateViews runs.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Clearing first matters because a recreated view calls this again; without it the list would
    // hold stale images from the previous view plus the new ones.
    this.actionImages.clear();
    this.nextStepText = ((TextView)hasViews.internalFindViewById(R.id.nextStepTextView));
    this.actionNameText = ((TextView)hasViews.internalFindViewById(R.id.actionNameTextView));
    // Each image is added only if found, so a missing id shortens actionImages and shifts later
    // positions, which changes the names populateViews builds.
    View view_imageView_0 = hasViews.internalFindViewById(R.id.imageView_0);
    if (view_imageView_0 != null)
    {
      this.actionImages.add((ImageView)view_imageView_0);
      view_imageView_0.setOnClickListener(new ActionImageClickListener1(this));
    }
    View view_imageView_1 = hasViews.internalFindViewById(R.id.imageView_1);
    if (view_imageView_1 != null)
    {
      this.actionImages.add((ImageView)view_imageView_1);
      view_imageView_1.setOnClickListener(new ActionImageClickListener2(this));
    }
    View view_imageView_2 = hasViews.internalFindViewById(R.id.imageView_2);
    if (view_imageView_2 != null)
    {
      this.actionImages.add((ImageView)view_imageView_2);
      view_imageView_2.setOnClickListener(new ActionImageClickListener3(this));
    }
    View view_imageView_3 = hasViews.internalFindViewById(R.id.imageView_3);
    if (view_imageView_3 != null)
    {
      this.actionImages.add((ImageView)view_imageView_3);
      view_imageView_3.setOnClickListener(new ActionImageClickListener4(this));
    }
    View view_imageView_4 = hasViews.internalFindViewById(R.id.imageView_4);
    if (view_imageView_4 != null)
    {
      this.actionImages.add((ImageView)view_imageView_4);
      view_imageView_4.setOnClickListener(new ActionImageClickListener5(this));
    }
    View view_imageView_5 = hasViews.internalFindViewById(R.id.imageView_5);
    if (view_imageView_5 != null)
    {
      this.actionImages.add((ImageView)view_imageView_5);
      view_imageView_5.setOnClickListener(new ActionImageClickListener6(this));
    }
    // populateViews is called last because it needs every bound field and the filled image list.
    populateViews();
  }
  
  private void loadArguments()
  {
    // Only keys that are present overwrite the fields; absent keys leave actionName and
    // actionImageBaseName null and pageIndex 0.
    Bundle args = getArguments();
    if (args != null)
    {
      if (args.containsKey("actionName")) {
        this.actionName = args.getString("actionName");
      }
      if (args.containsKey("pageIndex")) {
        this.pageIndex = args.getInt("pageIndex");
      }
      if (args.containsKey("actionImageBaseName")) {
        this.actionImageBaseName = args.getString("actionImageBaseName");
      }
    }
  }
  
  public static class ActionSelectFragmentBuilder
    extends FragmentBuilder<ActionSelectFragmentBuilder, ActionSelectFragment>
  {
    public ActionSelectFragment build()
    {
      ActionSelectFragmentImpl fragment_ = new ActionSelectFragmentImpl();
      // Each fragment built gets the arguments collected by the with… calls, which are read back
      // when the fragment is created.
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
    public ActionSelectFragmentBuilder withActionName(String actionName) {
      this.args.putString("actionName", actionName);
      return this;
    }
    
    public ActionSelectFragmentBuilder withPageIndex(int pageIndex) {
      this.args.putInt("pageIndex", pageIndex);
      return this;
    }
    
    public ActionSelectFragmentBuilder withActionImageBaseName(String actionImageBaseName) {
      this.args.putString("actionImageBaseName", actionImageBaseName);
      return this;
    }
  }
}
