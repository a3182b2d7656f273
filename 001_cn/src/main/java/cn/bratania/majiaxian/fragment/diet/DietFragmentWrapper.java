/*
 * Subclass that fills DietFragment's annotated fields and is created through DietFragmentBuilder.
 * During onCreate it reads the day, dayIndex and compareToToday arguments and the recommend-time
 * strings. It inflates diet_layout, and once the view exists it looks up the progress wheel and
 * the list and calls updateViews. onCreate briefly installs this instance's OnViewChangedNotifier
 * so the listener registered in injectState is tied to it; onViewCreated then fires that notifier.
 */
package cn.bratania.majiaxian.fragment.diet;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietFragmentWrapper extends DietFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and readArguments.
     */
    public final static String KEY_DAY = "day";
    public final static String KEY_DAY_INDEX = "dayIndex";
    public final static String KEY_COMPARE_TO_TODAY = "compareToToday";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one only while injection runs and is
        // then restored, so the registration in injectState lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate so the arguments and strings are in place first. It calls
        // getActivity, so the fragment must be attached.
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base returns null here, so the layout is inflated without attaching it to the
        // container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.diet_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups after the view is destroyed return null rather than stale views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getActivity().getResources();
        recommendTimes = resources_.getStringArray(R.array.diet_recommend_time_list);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DietFragmentBuilder builder() {
        return new DietFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressWheel = ((ProgressWheel) hasViews.internalFindViewById(R.id.progress_wheel));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleView));
        // The views are assigned first because updateViews uses both of them.
        updateViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Missing keys leave the defaults in place: day null, and dayIndex and compareToToday 0.
        if (args != null) {
            if (args.containsKey(KEY_DAY)) {
                day = args.getString(KEY_DAY);
            }
            if (args.containsKey(KEY_DAY_INDEX)) {
                dayIndex = args.getInt(KEY_DAY_INDEX);
            }
            if (args.containsKey(KEY_COMPARE_TO_TODAY)) {
                compareToToday = args.getInt(KEY_COMPARE_TO_TODAY);
            }
        }
    }

    public static class DietFragmentBuilder extends FragmentBuilder {


        public DietFragmentBuilder setDay(String day) {
            args.putString(KEY_DAY, day);
            return this;
        }

        public DietFragmentBuilder setDayIndex(int dayIndex) {
            args.putInt(KEY_DAY_INDEX, dayIndex);
            return this;
        }

        public DietFragmentBuilder setCompareToToday(int compareToToday) {
            args.putInt(KEY_COMPARE_TO_TODAY, compareToToday);
            return this;
        }

        /**
         * Returns a DietFragmentWrapper carrying the collected arguments, for example
         * builder().setDay(d).setDayIndex(2).build().
         */
        public DietFragment build() {
            DietFragment fragment_ = new DietFragmentWrapper();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
