/*
 * Fills the training home card (total days, total time, progress ring, plan name and current day)
 * from the trainMainPageInfo snapshot held on MainApplication, and sends the start button to
 * login, the plan list or the plan screen. The view is filled once in onCreateView, after
 * injection. It is filled again whenever EventBus delivers UpdateTrainMainPageInfoComplete or
 * LogoutComplete, which can arrive between onAttach and onDetach. Each update method branches on
 * two states: a null snapshot, meaning no data, and plan_id -1, meaning no plan is chosen.
 */
package cn.bratania.majiaxian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.LoginActivity;
import cn.bratania.majiaxian.activity.PlanAcitivity;
import cn.bratania.majiaxian.activity.PlanListActivity;
import cn.bratania.majiaxian.constant.MessageEvent;
import cn.bratania.majiaxian.helper.MobClickAgentHelper;
import cn.bratania.majiaxian.model.TrainMainPageInfo;
import cn.bratania.majiaxian.view.DonutProgress;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class TrainPlanFragment extends Fragment {

    @ViewInject(R.id.trainDaysTextView)
    private TextView trainDayTextView;

    @ViewInject(R.id.trainDurationTextView)
    private TextView trainDurationTextView;

    @ViewInject(R.id.donut_progress)
    DonutProgress donutProgress;

    @ViewInject(R.id.progressTotalTextView)
    private TextView progressTotalTextView;

    @ViewInject(R.id.planNameTextView)
    private TextView planNameTextView;

    @ViewInject(R.id.planDetailProgressTextView)
    private TextView planDetailProgressTextView;

    @ViewInject(R.id.planDetailProgressPrefixTextView)
    private TextView planDetailProgressPrefixTextView;

    @ViewInject(R.id.planDetailProgressSuffixTextView)
    private TextView planDetailProgressSuffixTextView;

    @ViewInject(R.id.startTrainTextView)
    private TextView startTrainTextView;

    @ViewInject(R.id.currentPlanInfoRelativeLayout)
    private RelativeLayout currentPlanInfoRelativeLayout;

    /**
     * Local copy of the application snapshot, reassigned only in updateTrainMainPageInfo;
     * startTrain reads this copy, so a click acts on the data last drawn.
     */
    private TrainMainPageInfo trainMainPageInfo;

    public static TrainPlanFragment newInstance() {
        TrainPlanFragment fragment = new TrainPlanFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_plan, container,
                false);
        // Injection must come before updateTrainMainPageInfo, because the @ViewInject fields stay
        // null until here and every update method dereferences them.
        ViewUtils.inject(this, view);
        updateTrainMainPageInfo();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration spans onAttach to onDetach, which is wider than the view's lifetime, so
        // events can arrive before onCreateView or after onDestroyView; both onEvent handlers
        // check getView() for that reason.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.startTrainTextView)
    public void startTrain(View view) {
        donutProgress.setProgressMode(1);
        MobClickAgentHelper.onEvent("start_train");
        // No snapshot: a logged-out user goes to login. A logged-in user shows it failed to load,
        // so a network error is shown and a reload is requested; its completion event redraws
        // through onEvent.
        if (trainMainPageInfo == null) {
            if (!MainApplication.isLogin()) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getString(R.string.net_error_ex),
                        Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(
                        new MessageEvent.ReUpdateMainTrainPageInfo());
            }
        } else if (trainMainPageInfo.getPlan_id() == -1) {
            // Logged in but no plan chosen: the plan list opens with plan_list_class 0.
            Intent intent = new Intent();
            intent.setClass(getActivity(), PlanListActivity.class);
            intent.putExtra("plan_list_class", 0);
            startActivity(intent);
        } else {
            // A plan is chosen: the user plan id and plan name go to the plan screen.
            Intent intent = new Intent();
            intent.putExtra("userPlanId", trainMainPageInfo.getUser_plan_id());
            intent.putExtra("planName", trainMainPageInfo.getName());
            intent.setClass(getActivity(), PlanAcitivity.class);
            startActivity(intent);
        }

    }

    private void updateTrainMainPageInfo() {
        trainMainPageInfo = MainApplication.getInstance().trainMainPageInfo;

        // Days and duration are drawn before the null check because both handle a null snapshot
        // themselves; updateStartTrainButton and updateTrainPlan dereference it and are only
        // reached with data.
        updateTrainDays();

        updateTrainDuration();
        if (trainMainPageInfo != null) {
            updateStartTrainButton();
            updateTrainPlan();
        } else {
            // No snapshot: the ring and percent read 0, the day-progress labels are hidden and the
            // plan name slot shows the not_login text.
            donutProgress.setProgress(0);
            progressTotalTextView.setText(getString(
                    R.string.percent, 0));
            planDetailProgressTextView.setVisibility(View.INVISIBLE);
            planDetailProgressPrefixTextView.setVisibility(View.INVISIBLE);
            planDetailProgressSuffixTextView.setVisibility(View.INVISIBLE);
            planNameTextView.setVisibility(View.VISIBLE);
            planNameTextView.setText(getString(R.string.not_login));
        }

        // Marks the plan-info container to be laid out again on the next layout pass after its
        // children's text and visibility changed.
        currentPlanInfoRelativeLayout.forceLayout();


    }

    /**
     * Precondition: trainMainPageInfo is non-null. Both branches enable the button with the same
     * background; only the label differs, choose_plan for plan_id -1, start_train otherwise.
     */
    private void updateStartTrainButton() {
        if (trainMainPageInfo.getPlan_id() == -1) {
            startTrainTextView
                    .setBackgroundResource(R.drawable.start_train_text_bg_selector);

            startTrainTextView.setClickable(true);

            startTrainTextView.setText(R.string.choose_plan);
        } else {
            startTrainTextView.setClickable(true);
            startTrainTextView
                    .setBackgroundResource(R.drawable.start_train_text_bg_selector);
            startTrainTextView.setText(R.string.start_train);
        }
    }

    private void updateTrainDays() {
        // The default "0d" covers both a null snapshot and plan_id -1.
        String trainDaysTextViewStr = "0d";
        if (trainMainPageInfo != null) {
            if (trainMainPageInfo.getPlan_id() != -1) {
                trainDaysTextViewStr = trainMainPageInfo.getTotaldays() + "d";
            }
        }
        SpannableString trainDaysSpannableString = new SpannableString(
                trainDaysTextViewStr);
        // The string always ends in "d", so the span covers just that letter; for totaldays 12 the
        // text is "12d" and the span is [2,3), drawn at 60% size.
        trainDaysSpannableString
                .setSpan(
                        new RelativeSizeSpan(0.6f),
                        trainDaysTextViewStr.length() - 1,
                        trainDaysTextViewStr.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        trainDayTextView.setText(trainDaysSpannableString);
    }

    private void updateTrainDuration() {
        // The template is formatted in every branch, with zeros when there is no snapshot or no
        // plan.
        String trainDurationTextViewStr ="%dh%dm";
        if (trainMainPageInfo != null) {
            if (trainMainPageInfo.getPlan_id() != -1) {
                long timeTotal = trainMainPageInfo.getTotalsecond();
                // Seconds split into whole hours and leftover minutes, with remaining seconds
                // dropped; 5430 gives 5430/3600 = 1 and (5430 % 3600)/60 = 1830/60 = 30, so
                // "1h30m".
                int hour = (int) (timeTotal / 3600);
                int mins = (int) ((timeTotal % 3600) / 60);
                trainDurationTextViewStr = String.format(
                        trainDurationTextViewStr, hour, mins);
            }else{
                 trainDurationTextViewStr = String.format(
                         trainDurationTextViewStr, 0, 0);
            }
        }else{
            trainDurationTextViewStr = String.format(
                    trainDurationTextViewStr, 0, 0);
        }
        SpannableString trainDurationSpannableString = new SpannableString(
                trainDurationTextViewStr);
        // Digits never contain "h" or "m", so indexOf lands on the unit letters, and each letter
        // alone is shrunk to 60%.
        trainDurationSpannableString
                .setSpan(new RelativeSizeSpan(0.6f),
                        trainDurationTextViewStr.indexOf("h"),
                        trainDurationTextViewStr.indexOf("h") + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        trainDurationSpannableString
                .setSpan(new RelativeSizeSpan(0.6f),
                        trainDurationTextViewStr.indexOf("m"),
                        trainDurationTextViewStr.indexOf("m") + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        trainDurationTextView.setText(trainDurationSpannableString);
    }

    private void updateTrainPlan() {
        // Precondition: trainMainPageInfo is non-null.
        donutProgress.setProgressMode(1);
        if (trainMainPageInfo.getPlan_id() != -1) {
            // With a plan, the percent drives both the ring and the percent text, and nowday is
            // shown as a number between its prefix and suffix labels.
            donutProgress.setProgress(trainMainPageInfo.getPercent());
            progressTotalTextView.setText(getString(R.string.percent,
                    trainMainPageInfo.getPercent()));
            planNameTextView.setVisibility(View.VISIBLE);
            planNameTextView.setText(trainMainPageInfo.getName());
            planDetailProgressTextView.setVisibility(View.VISIBLE);
            planDetailProgressTextView.setText(trainMainPageInfo.getNowday()
                    + "");
            planDetailProgressPrefixTextView.setVisibility(View.VISIBLE);
            planDetailProgressSuffixTextView.setVisibility(View.VISIBLE);

        } else {
            // Without a plan, the ring is forced to 0 while the percent text still formats
            // getPercent.
            donutProgress.setProgress(0);
            progressTotalTextView.setText(getString(R.string.percent,
                    trainMainPageInfo.getPercent()));
            planNameTextView.setVisibility(View.VISIBLE);
            planNameTextView.setText(R.string.no_plan);
            planDetailProgressTextView.setVisibility(View.INVISIBLE);
            planDetailProgressPrefixTextView.setVisibility(View.INVISIBLE);
            planDetailProgressSuffixTextView.setVisibility(View.INVISIBLE);
        }

    }

    public void onEvent(MessageEvent.UpdateTrainMainPageInfoComplete event) {
        if (getView() != null) {
            updateTrainMainPageInfo();
        }
    }

    public void onEvent(MessageEvent.LogoutComplete event) {
        // The application snapshot is cleared even when no view exists, so the next onCreateView
        // also reads null and draws the not_login state.
        MainApplication.getInstance().trainMainPageInfo = null;
        if (getView() != null) {
            updateTrainMainPageInfo();
        }
    }

}
