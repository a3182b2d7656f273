/*
 * Extends CourseFragment to supply its arguments and view references at fixed points in the
 * fragment lifecycle. The nested builder stores values in an argument Bundle under the string keys
 * declared here. onCreate reads them back into the base fields through loadArguments, before the
 * base onCreate runs. onCreateView inflates fragment_course when the base returns no view.
 * onViewCreated then triggers onViewChanged, which looks up each widget, hooks the start text view
 * to startTrain and calls initViews. onDestroyView clears each bound view reference.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.LoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class CourseFragment_
    extends CourseFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These Bundle keys are shared by the builder setters and loadArguments. A setter and its read
     * must use the same constant; otherwise containsKey fails and the field keeps its default.
     */
    public final static String SHOW_TYPE = "showType";
    /**
     * Root of the inflated hierarchy. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById checks for that.
     */
    private View rootView;
    public final static String IS_MAJIAXIAN_COURSE_DETAIL = "isMajiaxianCourseDetail";
    /**
     * Per-instance notifier. onCreate makes it the current one only while arguments are injected,
     * so the registration in injectArguments lands on this fragment's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String DAY = "day";
    public final static String PLAN_ID = "planId";
    public final static String IS_NEW_USER = "isNewUser";
    public final static String UID = "uid";
    public final static String IS_CHOOSING_PLAN = "isChoosingPlan";
    public final static String IS_TODAY = "isToday";
    public final static String COURSE_ID = "courseId";
    public final static String IS_CHARGE = "isCharge";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously installed notifier so it can be put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are loaded before super.onCreate, so the base class already holds the builder
        // values when its own onCreate runs.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View > T internalFindViewById(int id) {
        // With no hierarchy there is nothing to search, so every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins, and the default layout is inflated only when it
        // returns null. Passing false leaves attaching the view to the container to the fragment
        // manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_course, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, then the widget references are dropped. onViewChanged
        // assigns them again if a new view is created.
        super.onDestroyView();
        rootView = null;
        listView = null;
        startTrainFrameLayout = null;
        startTrainTextView = null;
        progressBar = null;
        contentLinearLayout = null;
        loadingView = null;
        restViewStub = null;
        leaveViewStub = null;
    }

    private void injectArguments(Bundle savedInstanceState) {
        // Registers on whichever notifier onCreate just installed, which is this fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the base onViewCreated returns, so widgets are bound and initViews runs
        // after the base setup.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Example: builder().setCourseId(5).setIsToday(true).build() yields a CourseFragment_ whose
     * arguments hold courseId=5 and isToday=true. Every other field keeps its default.
     */
    public static CourseFragmentBuilder builder() {
        return new CourseFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type of the base field. An id absent from the layout leaves
        // its field null.
        listView = ((StickyListHeadersListView) hasViews.internalFindViewById(R.id.listView));
        startTrainFrameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.startTrainFrameLayout));
        startTrainTextView = ((TextView) hasViews.internalFindViewById(R.id.startTrainTextView));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        contentLinearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLinearLayout));
        loadingView = ((LoadingView) hasViews.internalFindViewById(R.id.loadingView));
        restViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.restViewStub));
        leaveViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.leaveViewStub));
        // The click listener is attached only when the text view was found.
        if (startTrainTextView!= null) {
            startTrainTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startTrain();
                }

            }
            );
        }
        // Called last so initViews can rely on all eight fields above being assigned.
        initViews();
    }

    private void loadArguments() {
        // Null arguments leave every field at its default. Each key is also checked first, so an
        // unset value never overwrites a default with 0, false or null.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(IS_TODAY)) {
                isToday = args_.getBoolean(IS_TODAY);
            }
            if (args_.containsKey(DAY)) {
                day = args_.getString(DAY);
            }
            if (args_.containsKey(SHOW_TYPE)) {
                showType = args_.getInt(SHOW_TYPE);
            }
            if (args_.containsKey(IS_CHOOSING_PLAN)) {
                isChoosingPlan = args_.getBoolean(IS_CHOOSING_PLAN);
            }
            if (args_.containsKey(PLAN_ID)) {
                planId = args_.getInt(PLAN_ID);
            }
            if (args_.containsKey(IS_MAJIAXIAN_COURSE_DETAIL)) {
                isMajiaxianCourseDetail = args_.getBoolean(IS_MAJIAXIAN_COURSE_DETAIL);
            }
            if (args_.containsKey(COURSE_ID)) {
                courseId = args_.getInt(COURSE_ID);
            }
            if (args_.containsKey(IS_NEW_USER)) {
                isNewUser = args_.getBoolean(IS_NEW_USER);
            }
            if (args_.containsKey(IS_CHARGE)) {
                isCharge = args_.getBoolean(IS_CHARGE);
            }
            if (args_.containsKey(UID)) {
                uid = args_.getString(UID);
            }
        }
    }

    /**
     * Collects values in the inherited args Bundle. Each setter returns the builder for chaining,
     * and build hands that Bundle to a new CourseFragment_.
     */
    public static class CourseFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public CourseFragment build() {
            CourseFragment_ fragment_ = new CourseFragment_();
            // onCreate later reads this Bundle back through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public CourseFragment_.CourseFragmentBuilder setIsToday(boolean isToday) {
            args.putBoolean(IS_TODAY, isToday);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setDay(String day) {
            args.putString(DAY, day);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setShowType(int showType) {
            args.putInt(SHOW_TYPE, showType);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setIsChoosingPlan(boolean isChoosingPlan) {
            args.putBoolean(IS_CHOOSING_PLAN, isChoosingPlan);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setPlanId(int planId) {
            args.putInt(PLAN_ID, planId);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setIsMajiaxianCourseDetail(boolean isMajiaxianCourseDetail) {
            args.putBoolean(IS_MAJIAXIAN_COURSE_DETAIL, isMajiaxianCourseDetail);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setCourseId(int courseId) {
            args.putInt(COURSE_ID, courseId);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setIsNewUser(boolean isNewUser) {
            args.putBoolean(IS_NEW_USER, isNewUser);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setIsCharge(boolean isCharge) {
            args.putBoolean(IS_CHARGE, isCharge);
            return this;
        }

        public CourseFragment_.CourseFragmentBuilder setUid(String uid) {
            args.putString(UID, uid);
            return this;
        }

    }

}
