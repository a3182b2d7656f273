/*
 * Shows the rest screen between sets of a workout. It plays the current course action in
 * ActionVideoView and counts the rest time down on a DonutProgress. Arguments give the WorkoutInfo
 * and a flat action index, and countCourseActions sums the actions so the first, middle and last
 * sets get different labels. A call to showCurrentAction made before onResume is deferred through
 * pendingShow. onComplete reports the finished index to the listener and advances it. A child
 * dialog tagged "stop" pauses playback, and onResume and onStop check whether it is showing.
 */
package cn.bratania.majiaxian.fragment.rest;

import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.adapter.ActionListAdapter;
import cn.bratania.majiaxian.fragment.StopTrainDialogFragment;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.view.DonutProgress;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 休息界面
 */
@EFragment(R.layout.activity_rest)
public class RestFragment extends Fragment implements ActionVideoView.PlaybackListener {

    //Views
    @ViewById(R.id.donut_progress)
    DonutProgress donutProgress;

    /**
     * The four views are bound by the generated subclass in onViewChanged.
     */
    @ViewById(R.id.desc_textView)
    TextView descTextView;

    @ViewById(R.id.actionNameTextView)
    TextView actionNameTextView;

    @ViewById(R.id.actionVideoView)
    ActionVideoView actionVideoView;

    //parameters
    @FragmentArg
    WorkoutInfo workoutInfo;

    /**
     * Flat index over every course action of every group. It starts at 0 and grows by one in
     * onComplete.
     */
    @FragmentArg
    int currentActionIndex;

    /**
     * Rest length of the current action, used as the donut's maximum and as the starting value of
     * the countdown.
     */
    private int restSeconds;

    private OnRestFinishedListener listener;
    /**
     * Sum over all groups, used to spot the last set.
     */
    private int totalActionCount = 0;//总组数
    /**
     * Set when showCurrentAction is called before the fragment has resumed.
     */
    private boolean pendingShow = false;
    private boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void countCourseActions() {
        totalActionCount = 0;
        for (int i = 0; i < workoutInfo.getData().getActions().size(); i++) {
            WorkoutInfo.DataEntity.ActionsEntity actionsEntity = workoutInfo.getData().getActions().get(i);
            totalActionCount += actionsEntity.getCourseActions().size();
        }
    }

    public void setListener(OnRestFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment stopTrainDialogFragment = getChildFragmentManager().findFragmentByTag("stop");
        // Skipped while the stop dialog is showing, so closing the dialog decides whether playback
        // resumes.
        if (stopTrainDialogFragment == null || !stopTrainDialogFragment.isVisible()) {
            resumed = true;
            // A paused video only gets its listener attached again instead of being restarted.
            // Otherwise a deferred show runs now.
            if (actionVideoView.isPaused()) {
                actionVideoView.setProgressListener(this);
            } else if (pendingShow) {
                pendingShow = false;
                showCurrentAction();
            }
        }
    }

    //显示当前CourseAction
    public void showCurrentAction() {
        // Before the first onResume the call only sets pendingShow, and onResume repeats it.
        if (!resumed) {
            pendingShow = true;
        } else {
            actionVideoView.getHolder().setFormat(PixelFormat.OPAQUE);
            actionVideoView.setVisibility(View.VISIBLE);

            //WorkoutInfo中的action大类
            int actionItemIndex = ActionListAdapter.findGroupIndex(workoutInfo.getData().getActions(), currentActionIndex);
            // The flat index is used as a group index plus a position within that group.
            int index = ActionListAdapter.getOffsetInGroup(workoutInfo.getData().getActions(), currentActionIndex);//当前Item在所在组中的index

            WorkoutInfo.DataEntity.ActionsEntity action = workoutInfo.getData().getActions().get(actionItemIndex);
            WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseAction = action.getCourseActions().get(index);
            String actionName;
            // With a total of 5, index 0 is labelled first, 1 to 3 next, and 4 last. With a total
            // of 1, index 0 takes the first branch.
            if (currentActionIndex == 0) {//第一个组
                actionName = "第一组 " + courseAction.getAction_name();
                restSeconds = courseAction.getRest();
                actionVideoView.playWithRest(courseAction, this, true, false);
            } else if (currentActionIndex < totalActionCount - 1) {
                actionName = "下一组 " + courseAction.getAction_name();
                restSeconds = courseAction.getRest();
                actionVideoView.playWithRest(courseAction, this, false, false);
            } else {
                actionName = "最后一组 " + courseAction.getAction_name();
                restSeconds = courseAction.getRest();
                actionVideoView.playWithRest(courseAction, this, false, true);
            }
            actionNameTextView.setText(actionName);
            // Only the "<br/>" tags are removed from the description.
            descTextView.setText(courseAction.getDesc().replace("<br/>", ""));
            // The donut starts full and onProgress counts it down.
            donutProgress.setMax(restSeconds);
            donutProgress.setProgress(restSeconds);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Fragment stopTrainDialogFragment = getChildFragmentManager().findFragmentByTag("stop");
        // When the stop dialog is showing it has already paused playback.
        if (stopTrainDialogFragment == null || !stopTrainDialogFragment.isVisible()) {
            actionVideoView.pauseAction();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released together with the views.
        actionVideoView.releasePlayer();
    }

    public void pauseAndShowStopDialog() {
        // Playback is paused before the dialog opens, and both dialog outcomes resume it except
        // "end".
        actionVideoView.pauseAction();
        showStopDialog();
    }

    private void showStopDialog() {
        StopTrainDialogFragment stopTrainDialogFragment = StopTrainDialogFragment.newInstance();
        // Cancelling the dialog resumes playback.
        stopTrainDialogFragment.setCancelable(true);
        stopTrainDialogFragment.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onStopDialogCancel(dialogInterface);
            }
        });
        stopTrainDialogFragment.setStopListener(new StopTrainDialogFragment.OnStopClickListener() {
            @Override
            public void onStopClicked(View view) {
                onDialogButtonClick(view);
            }
        });
        // The "stop" tag is what onResume and onStop look up.
        stopTrainDialogFragment.show(getChildFragmentManager(), "stop");
    }

    private void onStopDialogCancel(DialogInterface dialog) {
        actionVideoView.resumeAction();
    }

    /**
     * "continue" resumes. "end" releases the player and finishes the activity.
     */
    private void onDialogButtonClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_continue:
                actionVideoView.resumeAction();
                break;
            case R.id.dialog_end:
                actionVideoView.releasePlayer();
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onProgress(int progress) {
        // Shows the rest time left; for example, a rest of 30 with progress 12 shows 18.
        donutProgress.setProgress(restSeconds - progress);
    }

    @Override
    public void onComplete(int courseActionIndex) {
        actionVideoView.releasePlayer();
        if (listener != null) {
            listener.onRestFinished(currentActionIndex);
        }
        actionVideoView.setVisibility(View.INVISIBLE);
        currentActionIndex++;
    }

    public interface OnRestFinishedListener {
        void onRestFinished(int index);
    }
}
