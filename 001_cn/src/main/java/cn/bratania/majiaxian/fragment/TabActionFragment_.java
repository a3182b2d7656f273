/*
 * Binds TabActionFragment's views, click handlers and options menu through AndroidAnnotations'
 * OnViewChangedNotifier. onCreate registers the fragment with its own notifier. onViewCreated runs
 * the superclass setup and then fires the notifier, so onViewChanged fills the view fields,
 * attaches listeners and enables the options menu; onDestroyView drops those references again.
 * Menu selections are dispatched by item id, and the nested builder creates instances with their
 * arguments set.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.WrapContentViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.droidsonroids.gif.GifImageView;

public final class TabActionFragment_
    extends TabActionFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registration lands on this
        // fragment's own notifier; the previous notifier is then restored for whoever set it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no content view before onCreateView or after onDestroyView, so lookups yield
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // fragment_train_content_new is inflated only when the superclass returns no view, and it
        // is not attached to the container here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_train_content_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, detaching the presenter and unregistering from EventBus. Only
        // then are the view references cleared, so the fragment holds none of the destroyed views.
        super.onDestroyView();
        contentView_ = null;
        currentDayTextView = null;
        totalDayTextView = null;
        planNameTextView = null;
        planBgImageView = null;
        vipActionHeaderLayout = null;
        statusListView = null;
        noPlanView = null;
        animationView = null;
        waistTextView = null;
        hiplineTextView = null;
        weightLossTextView = null;
        showPlansViewPager = null;
        iWantButton = null;
        seeAllPlansButton = null;
        contentLayout = null;
        loadingTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment with whichever notifier is currently installed, which onCreate
        // has set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass attaches the presenter before the notifier binds views; the presenter's
        // first load comes from onResume, which runs later in the lifecycle.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TabActionFragmentBuilder builder() {
        return new TabActionFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the content view; an id missing from the layout leaves that
        // field null.
        currentDayTextView = ((TextView) hasViews.internalFindViewById(R.id.currentDayTextView));
        totalDayTextView = ((TextView) hasViews.internalFindViewById(R.id.totalDayTextView));
        planNameTextView = ((TextView) hasViews.internalFindViewById(R.id.planNameTextView));
        planBgImageView = ((ImageView) hasViews.internalFindViewById(R.id.planBgImageView));
        vipActionHeaderLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.vipActionHeaderRelativeLayout));
        statusListView = ((ListView) hasViews.internalFindViewById(R.id.statusListView));
        noPlanView = hasViews.internalFindViewById(R.id.noPlanView);
        animationView = ((GifImageView) hasViews.internalFindViewById(R.id.animationView));
        waistTextView = ((TextView) hasViews.internalFindViewById(R.id.waistTextView));
        hiplineTextView = ((TextView) hasViews.internalFindViewById(R.id.hiplineTextView));
        weightLossTextView = ((TextView) hasViews.internalFindViewById(R.id.weightLossTextView));
        showPlansViewPager = ((WrapContentViewPager) hasViews.internalFindViewById(R.id.showPlansViewPager));
        iWantButton = ((Button) hasViews.internalFindViewById(R.id.iWantButton));
        seeAllPlansButton = ((Button) hasViews.internalFindViewById(R.id.seeAllPlansButton));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLayout));
        loadingTextView = ((TextView) hasViews.internalFindViewById(R.id.loadingTextView));
        // These four views get click handlers but have no fields, so they are looked up only here.
        View view_startTrainProgressView = hasViews.internalFindViewById(R.id.startTrainProgressView);
        View view_calendarLayout = hasViews.internalFindViewById(R.id.calendarLayout);
        View view_dietSignProgressView = hasViews.internalFindViewById(R.id.dietSignProgressView);
        View view_actionRecordProgressView = hasViews.internalFindViewById(R.id.actionRecordProgressView);
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids simply loses that click.
        if (view_startTrainProgressView!= null) {
            view_startTrainProgressView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabActionFragment_.this.onStartTrainClick();
                }

            }
            );
        }
        if (view_calendarLayout!= null) {
            view_calendarLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabActionFragment_.this.onCalendarClick();
                }

            }
            );
        }
        if (view_dietSignProgressView!= null) {
            view_dietSignProgressView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabActionFragment_.this.onDietSignClick();
                }

            }
            );
        }
        if (view_actionRecordProgressView!= null) {
            view_actionRecordProgressView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabActionFragment_.this.onActionRecordClick();
                }

            }
            );
        }
        // The header layout is both a bound field and the click target for onHeaderClick.
        if (vipActionHeaderLayout!= null) {
            vipActionHeaderLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabActionFragment_.this.onHeaderClick();
                }

            }
            );
        }
        if (iWantButton!= null) {
            iWantButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabActionFragment_.this.onIWantClick();
                }

            }
            );
        }
        if (seeAllPlansButton!= null) {
            seeAllPlansButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TabActionFragment_.this.onSeeAllClick();
                }

            }
            );
        }
        // This is called last, after every view is bound, so the options menu is requested with
        // the layout in place.
        enableOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other id falls through to the superclass result.
        boolean returnValue = true;
        int itemId_ = item.getItemId();
        switch (itemId_) {
            // Each menu id maps to the TabActionFragment method annotated for it with
            // @OptionsItem.
            case R.id.item_study:
                openHelpPage();
                break;
            case R.id.item_extra_workout:
                openPlanList();
                break;
            case R.id.item_all_workout:
                openPlansList();
                break;
            case R.id.item_leave:
                openLeavePage();
                break;
            case R.id.item_stage:
                openStagePage();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    public static class TabActionFragmentBuilder
        extends FragmentBuilder<TabActionFragmentBuilder, TabActionFragment>
    {

        @Override
        public TabActionFragment build() {
            // Builds the subclass rather than TabActionFragment itself, so the returned fragment
            // gets the bindings above; this builder adds no argument setters of its own.
            TabActionFragment_ fragment_ = new TabActionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
