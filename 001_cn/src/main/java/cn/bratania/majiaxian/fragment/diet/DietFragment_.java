/*
 * Adds argument reading, resource loading and view binding to DietFragment. In onCreate it loads
 * the recommended-time string array and copies the day, compareToToday and dayIndex arguments into
 * fields, all before the superclass onCreate runs. After onViewCreated the notifier calls
 * onViewChanged, which binds recyclerView and progressWheel and then calls updateViews. The nested
 * builder writes the arguments that readArguments later reads back.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietFragment_
    extends DietFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder setters use the same literal strings, so renaming a key here means changing its
     * setter too.
     */
    public final static String DAY = "day";
    public final static String COMPARE_TO_TODAY = "compareToToday";
    public final static String DAY_INDEX = "dayIndex";
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap ensures registration in init_ reaches this fragment's own notifier;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // diet_layout is used only when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.diet_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        // All three view references are dropped so a fragment held without a view keeps no
        // destroyed views.
        progressWheel = null;
    }

    private void init_(Bundle savedInstanceState) {
        // onCreate runs after the fragment is attached, so getActivity() returns the host here.
        Resources resources_ = this.getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        recommendTimes = resources_.getStringArray(R.array.diet_recommend_time_list);
        // Because init_ runs before super.onCreate, recommendTimes and the argument fields already
        // hold their values when the superclass onCreate executes.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DietFragment_ .DietFragmentBuilder builder() {
        return new DietFragment_ .DietFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleView));
        progressWheel = ((ProgressWheel) hasViews.internalFindViewById(R.id.progress_wheel));
        // updateViews runs only after both fields are assigned; a field stays null if the layout
        // lacks its id.
        updateViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing bundle or key leaves that field at the value DietFragment gives it. For
        // example, a builder that only calls setDay leaves compareToToday and dayIndex unchanged.
        if (args != null) {
            if (args.containsKey(DAY)) {
                day = args.getString(DAY);
            }
            if (args.containsKey(COMPARE_TO_TODAY)) {
                compareToToday = args.getInt(COMPARE_TO_TODAY);
            }
            if (args.containsKey(DAY_INDEX)) {
                dayIndex = args.getInt(DAY_INDEX);
            }
        }
    }

    public static class DietFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<DietFragment_ .DietFragmentBuilder, DietFragment>
    {


        @Override
        public DietFragment build() {
            DietFragment_ fragment_ = new DietFragment_();
            // The bundle filled by the setters below becomes the fragment's arguments, which
            // readArguments reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder for chaining. For example,
         * builder().setDay(d).setDayIndex(2).build() stores dayIndex 2, which readArguments copies
         * into the field.
         */
        public DietFragment_ .DietFragmentBuilder setDay(String day) {
            args.putString("day", day);
            return this;
        }

        public DietFragment_ .DietFragmentBuilder setCompareToToday(int compareToToday) {
            args.putInt("compareToToday", compareToToday);
            return this;
        }

        public DietFragment_ .DietFragmentBuilder setDayIndex(int dayIndex) {
            args.putInt("dayIndex", dayIndex);
            return this;
        }

    }

}
