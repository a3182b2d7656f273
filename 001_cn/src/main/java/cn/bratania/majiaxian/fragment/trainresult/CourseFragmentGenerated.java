/*
 * Subclass of CourseFragment in the AndroidAnnotations pattern: it fills the @FragmentArg fields
 * and the @ViewById views and wires the click handler. In onCreate it installs its own
 * OnViewChangedNotifier, registers itself and copies the arguments into fields before
 * super.onCreate, then restores the previous notifier. onCreateView inflates the course layout
 * when the base supplies no view. onViewCreated lets the base create the presenter before
 * notifying onViewChanged, which looks up the views, attaches StartTrainClickListener and calls
 * loadCourseData. CourseFragmentBuilder writes the arguments under the same keys that
 * injectFragmentArguments_ reads.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class CourseFragmentGenerated extends CourseFragment implements HasViews, OnViewChangedListener {


    /**
     * Argument keys read by injectFragmentArguments_. The builder writes the same strings as
     * literals, so both must change together.
     */
    public final static String ARG_IS_CHOOSING_PLAN = "isChoosingPlan";
    public final static String ARG_UID = "uid";
    public final static String ARG_PLAN_ID = "planId";
    public final static String ARG_IS_TODAY_REST_OR_HOLIDAY = "isTodayRestOrHoliday";
    public final static String ARG_IS_TODAY = "isToday";
    public final static String ARG_COURSE_ID = "courseId";
    public final static String ARG_IS_MAJIAXIAN_COURSE_DETAIL = "isMajiaxianCourseDetail";
    public final static String ARG_IS_NEW_USER = "isNewUser";
    public final static String ARG_DAY = "day";
    public final static String ARG_SHOW_TYPE = "showType";
    /**
     * Root view used by internalFindViewById; null before onCreateView and after onDestroyView.
     */
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ attach to it;
        // restoring the previous notifier afterwards leaves the earlier one in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The arguments are injected before super.onCreate, so the fields hold their argument
        // values from the start of the lifecycle.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the base supplies no view, the course layout is inflated here instead.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_course, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so that later lookups return null.
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call must come first, because it creates the presenter that loadCourseData uses
        // when the notification reaches it.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static CourseFragmentBuilder builder() {
        return new CourseFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        startTrainTextView = (TextView) hasViews.internalFindViewById(R.id.startTrainTextView);
        listView = (StickyListHeadersListView) hasViews.internalFindViewById(R.id.listView);
        startTrainFrameLayout = (FrameLayout) hasViews.internalFindViewById(R.id.startTrainFrameLayout);
        restLinearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.restLinearLayout);
        contentLinearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.contentLinearLayout);
        progressLinearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.progressLinearLayout);
        // The click handler is attached only when the view exists in the layout.
        if (startTrainTextView != null) {
            startTrainTextView.setOnClickListener(new StartTrainClickListener(this));
        }
        // Runs last, after every view field is assigned, because it touches several of them.
        loadCourseData();
    }

    private void injectFragmentArguments_() {
        // A field is overwritten only when its key is present, so missing keys keep the field
        // defaults, such as day holding today's date or showType staying 0.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_UID)) {
                uid = args.getString(ARG_UID);
            }
            if (args.containsKey(ARG_PLAN_ID)) {
                planId = args.getInt(ARG_PLAN_ID);
            }
            if (args.containsKey(ARG_IS_TODAY_REST_OR_HOLIDAY)) {
                isTodayRestOrHoliday = args.getBoolean(ARG_IS_TODAY_REST_OR_HOLIDAY);
            }
            if (args.containsKey(ARG_IS_TODAY)) {
                isToday = args.getBoolean(ARG_IS_TODAY);
            }
            if (args.containsKey(ARG_COURSE_ID)) {
                courseId = args.getInt(ARG_COURSE_ID);
            }
            if (args.containsKey(ARG_IS_MAJIAXIAN_COURSE_DETAIL)) {
                isMajiaxianCourseDetail = args.getBoolean(ARG_IS_MAJIAXIAN_COURSE_DETAIL);
            }
            if (args.containsKey(ARG_IS_NEW_USER)) {
                isNewUser = args.getBoolean(ARG_IS_NEW_USER);
            }
            if (args.containsKey(ARG_DAY)) {
                day = args.getString(ARG_DAY);
            }
            if (args.containsKey(ARG_SHOW_TYPE)) {
                showType = args.getInt(ARG_SHOW_TYPE);
            }
            if (args.containsKey(ARG_IS_CHOOSING_PLAN)) {
                isChoosingPlan = args.getBoolean(ARG_IS_CHOOSING_PLAN);
            }
        }
    }

    /**
     * Fluent builder: each setter stores one argument and returns the builder, and build creates
     * the generated subclass so that the injection above takes place.
     */
    public static class CourseFragmentBuilder extends FragmentBuilder<CourseFragmentBuilder, CourseFragment> {

        @Override
        public CourseFragment build() {
            CourseFragmentGenerated fragment_ = new CourseFragmentGenerated();
            // args is the Bundle held by the FragmentBuilder base class.
            fragment_.setArguments(args);
            return fragment_;
        }

        public CourseFragmentBuilder setUid(String uid) {
            args.putString("uid", uid);
            return this;
        }

        public CourseFragmentBuilder setPlanId(int planId) {
            args.putInt("planId", planId);
            return this;
        }

        public CourseFragmentBuilder setTodayRestOrHoliday(boolean todayRestOrHoliday) {
            args.putBoolean("isTodayRestOrHoliday", todayRestOrHoliday);
            return this;
        }

        public CourseFragmentBuilder setToday(boolean today) {
            args.putBoolean("isToday", today);
            return this;
        }

        public CourseFragmentBuilder setCourseId(int courseId) {
            args.putInt("courseId", courseId);
            return this;
        }

        public CourseFragmentBuilder setMajiaxianCourseDetail(boolean majiaxianCourseDetail) {
            args.putBoolean("isMajiaxianCourseDetail", majiaxianCourseDetail);
            return this;
        }

        public CourseFragmentBuilder setNewUser(boolean newUser) {
            args.putBoolean("isNewUser", newUser);
            return this;
        }

        public CourseFragmentBuilder setDay(String day) {
            args.putString("day", day);
            return this;
        }

        public CourseFragmentBuilder setShowType(int showType) {
            args.putInt("showType", showType);
            return this;
        }

        public CourseFragmentBuilder setChoosingPlan(boolean isChoosingPlan) {
            args.putBoolean("isChoosingPlan", isChoosingPlan);
            return this;
        }

    }
}
