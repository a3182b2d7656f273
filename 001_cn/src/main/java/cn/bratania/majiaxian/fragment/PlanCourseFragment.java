/*
 * Shows one day of a training plan as a list of courses, or a rest layout when the day has no
 * courses. The host PlanAcitivity supplies the plan, the course list for each day index and the
 * starting course index, which the fragment reads in onAttach and onCreateView. Course taps go to
 * an OnPlanCourseFragmentClickListener set by the host. On the current day it listens on EventBus
 * for plan selection, finished courses and rest completion. When the entry after a finished course
 * has an id of 0 or less, a one-hour timer shows elapsed rest on that row and records an end time
 * through RecordsDB.
 */
package cn.bratania.majiaxian.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.PlanAcitivity;
import cn.bratania.majiaxian.adapter.PlanCourseAdapter;
import cn.bratania.majiaxian.cache.ContentCache;
import cn.bratania.majiaxian.constant.MessageEvent;
import cn.bratania.majiaxian.db.RecordsDB;
import cn.bratania.majiaxian.model.CourseInfo;
import cn.bratania.majiaxian.model.PlanInfo;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class PlanCourseFragment extends Fragment {
    @ViewInject(R.id.planCoursesListView)
    private ListView planCoursesListView;
    @ViewInject(R.id.courseRest)
    private RelativeLayout courseRestLinearLayout;
    @ViewInject(R.id.train_rest_tip)
    private RelativeLayout TrainRestTip;

    /**
     * Day of the plan this page shows; read from the arguments in onCreate and used both to fetch
     * the course list and in item clicks.
     */
    private int planDayIndex = 0;
    private OnPlanCourseFragmentClickListener listener;
    private PlanCourseAdapter planCourseAdapter;
    private boolean needDownloadVideo = false;
    /**
     * Decides whether FinishCourse events change this page; set from the arguments and reset by
     * SelectPlanComplete.
     */
    private boolean isCurrentDay;
    /**
     * Stays -1 until onAttach finds a plan; onCreate treats 0 or less as no plan chosen yet.
     */
    private int userPlanId = -1;
    private PlanAcitivity activity;
    /**
     * Adapter index of the row that may hold the running rest timer; starts at the host's initial
     * course index and then follows FinishCourse events.
     */
    private int currentCourseIndex = 0;
    private TextView restTimeTextView;
    private CountDownTimer restCountDownTimer;
    /**
     * Elapsed rest in whole seconds, rewritten on every tick.
     */
    private int restSeconds = 0;
    private View footerView;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param planDayIndex index of the plan day shown by this fragment
     * @param isCurrentDay whether that day is the current training day
     * @return A new instance of fragment PlanCourseFragment.
     */
    public static PlanCourseFragment newInstance(int planDayIndex, boolean isCurrentDay) {
        PlanCourseFragment fragment = new PlanCourseFragment();
        Bundle args = new Bundle();
        // The values survive recreation in the arguments bundle and are read back in onCreate.
        args.putInt("planDayIndex", planDayIndex);
        args.putBoolean("isCurrentDay", isCurrentDay);
        fragment.setArguments(args);
        return fragment;
    }

    public PlanCourseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            planDayIndex = bundle.getInt("planDayIndex");
            isCurrentDay = bundle.getBoolean("isCurrentDay");
        }
        // onAttach runs before onCreate, so activity and userPlanId are already set here. The page
        // subscribes when opened from the plan list with no plan yet, so it can receive
        // SelectPlanComplete, or when it shows the current day.
        if (activity.isStartFromPlanList() && userPlanId <= 0){

            EventBus.getDefault().register(this);
        }
        else if (isCurrentDay){

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_course, container, false);
        ViewUtils.inject(PlanCourseFragment.this, view);
        PlanAcitivity acitivity = (PlanAcitivity) getActivity();
        // A null or empty list marks a rest day and takes the else branch.
        List<CourseInfo> courseInfos = acitivity.getCourseInfos(planDayIndex);
        if (courseInfos != null && courseInfos.size() > 0) {
            courseRestLinearLayout.setVisibility(View.INVISIBLE);
            planCoursesListView.setVisibility(View.VISIBLE);

            // An adapter kept from an earlier view of this fragment is reused, so it keeps the
            // data it last held.
            if (planCourseAdapter == null) {
                planCourseAdapter = new PlanCourseAdapter(acitivity, planDayIndex, acitivity.getCourseInfos(planDayIndex));
            }
            /**
             * 增加列表底部View，高度为主菜单的高度。
             */
            footerView = new View(getActivity());
            // The footer is created for each new list view, since a view can belong to only one list.
            AbsListView.LayoutParams footerViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
            footerViewParams.height = getResources().getDimensionPixelSize(R.dimen.start_train_layout_height);
            footerView.setLayoutParams(footerViewParams);
            footerView.setBackgroundColor(getResources().getColor(R.color.base));
            // 设置ListView底部为View（高度为主菜单高度）
            planCoursesListView.addFooterView(footerView,null,false);
            planCoursesListView.setAdapter(planCourseAdapter);
            planCoursesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        // position is the tapped row's index in the list, which matches the course
                        // index within this day.
                        listener.onCourseItemClick(planDayIndex, position);
                    }
                }
            });
        }
        else {
            // On a rest day the rest layout always shows, but the training rest tip is hidden when
            // the page was opened from the plan list.
            if (((PlanAcitivity) getActivity()).isStartFromPlanList()) {
                courseRestLinearLayout.setVisibility(View.VISIBLE);
                TrainRestTip.setVisibility(View.GONE);
            } else {
                courseRestLinearLayout.setVisibility(View.VISIBLE);
                TrainRestTip.setVisibility(View.VISIBLE);
            }
            planCoursesListView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (PlanAcitivity) activity;
        PlanInfo planInfo = this.activity.getPlanInfo();
        if (planInfo != null) {
            userPlanId = planInfo.getUser_plan_id();
            currentCourseIndex = this.activity.getInitialCourseIndex();
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration in onCreate depends on conditions, so the check skips unregistering a page
        // that never subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A non-null timer means a rest was still running; it is stopped and the record's end time
        // is written. onFinish and RestComplete both clear the field, so this write is skipped
        // after them.
        if (restCountDownTimer != null){
            restCountDownTimer.cancel();

            RecordsDB recordsDB = RecordsDB.getInstance(MainApplication.getInstance());
            recordsDB.updateEndTime(ContentCache.recordId,'1');
        }
    }

    public void setOnPlanCourseFragmentClickListener(OnPlanCourseFragmentClickListener listener) {
        this.listener = listener;
    }

    public void onEvent(MessageEvent.SelectPlanComplete event) {
        // A plan was chosen after the page was built; day 0 becomes the current day, and the
        // adapter, if any, is reloaded with this day's courses.
        userPlanId = activity.getPlanInfo().getUser_plan_id();
        if (planDayIndex == 0) {
            isCurrentDay = true;
        }
        else {
            isCurrentDay = false;
        }
        PlanAcitivity acitivity = (PlanAcitivity) getActivity();
        if (planCourseAdapter != null) {
            planCourseAdapter.setCourseInfos(acitivity.getCourseInfos(planDayIndex));
            planCourseAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(MessageEvent.RestComplete event){
        // Stopping and clearing the timer here means onDestroy writes no end time for this rest.
        if (restCountDownTimer != null){
            restCountDownTimer.cancel();
            restCountDownTimer = null;
        }
    }

    public void onEvent(MessageEvent.FinishCourse event) {
        // Only the current day's page follows finished courses.
        if (isCurrentDay) {
            currentCourseIndex = event.sortNo;
            // The row after the finished one is checked. For example, sortNo 2 in a day of 5
            // entries gives index 3, and a rest timer starts there if that entry's id is 0 or
            // less; sortNo 4, the last index, starts nothing.
            if (currentCourseIndex < planCourseAdapter.getCount()-1){
                currentCourseIndex += 1;
                if (((CourseInfo)planCourseAdapter.getItem(currentCourseIndex)).getId() <= 0) {
                    // getChildAt counts from the first visible row, so the adapter index is offset
                    // by it; a row that is off screen has no child view.
                    View restRow = planCoursesListView.getChildAt(currentCourseIndex - planCoursesListView.getFirstVisiblePosition());
                    // The view may be null here; onTick looks up the row's text view again on
                    // every tick.
                    restTimeTextView = restRow == null ? null : ((TextView) restRow.findViewById(R.id.restTimeTextView));
                    // Runs for at most one hour, ticking once a second.
                    restCountDownTimer = new RestCountDownTimer(3600 * 1000,1000);
                    restCountDownTimer.start();
                }
            }
            // Redraws the rows so the list reflects the new current course.
            planCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts down from one hour but shows the time elapsed; RestComplete or onDestroy can stop it
     * early.
     */
    private class RestCountDownTimer extends CountDownTimer{
        public RestCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int firstVisiblePosition = planCoursesListView.getFirstVisiblePosition();
            int lastVisiblePosition = planCoursesListView.getLastVisiblePosition();
            // The row is written only while it is on screen, and getChildAt is offset by the first
            // visible position.
            if (currentCourseIndex >= firstVisiblePosition && currentCourseIndex <= lastVisiblePosition){
                // Elapsed ms is one hour minus the time left. For example, 3,475,000 ms left gives
                // 125,000 ms elapsed, shown as 02 : 05, with restSeconds 125.
                int minute = (int) ((3600 * 1000 - millisUntilFinished) / 60000);
                int second = (int) ((3600 * 1000 - millisUntilFinished) % 60000 / 1000);
                restTimeTextView = (TextView) planCoursesListView.getChildAt(currentCourseIndex - firstVisiblePosition).findViewById(R.id.restTimeTextView);
                restTimeTextView.setVisibility(View.VISIBLE);
                restTimeTextView.setText(String.format("%02d", minute) + " : " + String.format("%02d", second));
            }
            restSeconds = (int)((3600 * 1000 - millisUntilFinished) / 1000);
        }

        @Override
        public void onFinish() {
            // Cleared first so onDestroy does not write the end time again; the rest row then gets
            // the full 3600 seconds as its duration.
            restCountDownTimer = null;
            ((CourseInfo)planCourseAdapter.getItem(currentCourseIndex)).setDuration(3600);
            RecordsDB recordsDB = RecordsDB.getInstance(MainApplication.getInstance());
            recordsDB.updateEndTime(ContentCache.recordId,'1');
        }
    }


    /**
     * Implemented by the host to open a course; it receives the day index and the tapped list
     * position.
     */
    public interface OnPlanCourseFragmentClickListener {
        void onCourseItemClick(int planDayIndex, int courseIndex);
    }
}
