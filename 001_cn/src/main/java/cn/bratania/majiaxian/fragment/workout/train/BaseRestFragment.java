/*
 * Drives a rest countdown between training actions: it reads a workout and a flat action index
 * from its arguments, shows the upcoming action's name and description, and plays the rest clip
 * through ActionVideoView, which calls back into this fragment. onResume and onHiddenChanged start
 * or resume the rest unless a child fragment tagged "stop" is visible, onStop pauses it and
 * onDestroyView stops it. The video view reports each second through onProgress. When the rest
 * ends or the start button is pressed, finishRest stops the video and hands the index to the
 * RestListener. Subclasses supply the layout and the two strings for the add-time button and its
 * limit hint.
 */
package cn.bratania.majiaxian.fragment.workout.train;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.adapter.ActionListAdapter;
import cn.bratania.majiaxian.model.WorkoutInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Acts both as the click listener for every button in its layout and as the ActionListener that
 * the video view calls during the rest, so all timing state changes arrive through the callbacks
 * at the bottom of the class.
 */
public abstract class BaseRestFragment extends Fragment implements View.OnClickListener, ActionVideoView.ActionListener {

    private static final String TAG = "cm_BaseRestFragment";

    protected ActionVideoView videoView;
    private LinearLayout actionDescLayout;

    private RestListener restListener;

    protected TextView actionIndexView;
    protected TextView partAndNameView;
    protected TextView descView;
    protected Button startButton;
    protected Button addRestTimeButton;
    protected Button showDescButton;
    protected WorkoutInfo workout;
    /**
     * Flat index over all course actions of all groups; it is read once in onCreate, never changed
     * here, and passed back unchanged when the rest finishes.
     */
    protected int startActionIndex;

    /**
     * Rest length in seconds for the shown action, taken from getRest in showAction and replaced
     * whenever the video view calls onRestDuration; the add-time button label counts down from it.
     */
    private int restDuration;
    /**
     * Counts the onProgress ticks since the last showAction, which reset it to 0.
     */
    private int addedSeconds;
    /**
     * Starts at the rest length and drops by one on each tick.
     */
    private int remainingSeconds;

    /**
     * Cap for the add-time button: ticks so far plus seconds left plus the addition may not pass
     * this.
     */
    private static final int MAX_REST_SECONDS = 60;

    /**
     * Kept across view recreation so onCreateView hands back the same inflated tree with its
     * listeners and view fields still bound.
     */
    private View rootView;

    private int totalCourseActions = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the "workout" and "startActionIndex" arguments.
        Bundle args = getArguments();
        workout = (WorkoutInfo) args.getSerializable("workout");
        startActionIndex = args.getInt("startActionIndex");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        // A second call skips every lookup below, so the view fields from the first inflation stay
        // in use.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(getLayoutRes(), container, false);
        videoView = (ActionVideoView) rootView.findViewById(R.id.actionVideoView);

        // Lookups are scoped to the nextAction block because RestFragment's preAction block reuses
        // the same text view ids; an unscoped search could bind the wrong view.
        View nextActionView = rootView.findViewById(R.id.nextAction);
        actionIndexView = (TextView) nextActionView.findViewById(R.id.actionIndexTextView);
        partAndNameView = (TextView) nextActionView.findViewById(R.id.partAndNameTextView);

        actionDescLayout = (LinearLayout) rootView.findViewById(R.id.actionDescLinearLayout);
        actionDescLayout.setOnClickListener(this);
        descView = (TextView) rootView.findViewById(R.id.descTextView);

        startButton = (Button) rootView.findViewById(R.id.startTrainButton);
        startButton.setOnClickListener(this);

        addRestTimeButton = (Button) rootView.findViewById(R.id.addRestTimeButton);
        addRestTimeButton.setOnClickListener(this);
        showDescButton = (Button) rootView.findViewById(R.id.showDescButton);
        showDescButton.setOnClickListener(this);

        ImageView exitImageView = (ImageView) rootView.findViewById(R.id.exitImageView);
        exitImageView.setOnClickListener(this);

        return rootView;
    }

    /**
     * The returned layout must contain every id that onCreateView looks up, or the casts and
     * setOnClickListener calls fail.
     */
    public abstract int getLayoutRes();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so an override such as RestFragment's can already use its views
        // and the host activity.
        countActions();
    }

    /**
     * Sums the course actions of every group. showAction compares the flat startActionIndex with
     * this total to choose the first, next or last title.
     */
    protected void countActions() {
        // Reset first so that running this again, when the activity is recreated, does not add the
        // groups twice.
        totalCourseActions = 0;
        for (int j = 0; j < workout.getData().getActions().size(); j++) {
            WorkoutInfo.DataEntity.ActionsEntity action = workout.getData().getActions().get(j);
            totalCourseActions += action.getCourseActions().size();
        }
    }

    /**
     * May be left null; finishRest checks before calling it.
     */
    public void setRestListener(RestListener restListener) {
        this.restListener = restListener;
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
        // A fragment kept hidden by a show/hide transaction does not start; onHiddenChanged covers
        // the moment it becomes visible.
        if (!isHidden()) {
            startRest();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e(TAG, "onHiddenChanged " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startRest();
        }
    }

    private void startRest() {
        Log.e(TAG, "startRest " + startActionIndex);
        Fragment stopFragment = getChildFragmentManager().findFragmentByTag("stop");
        // While the "stop" child fragment is shown the rest stays frozen and nothing is restarted.
        if (stopFragment == null || !stopFragment.isVisible()) {
            // 如果又暂停状态，则继续倒计时和播放视频
            if (videoView.isPaused()) {
                videoView.resumeAction(this);
            } else {
                showAction();
            }
        }
    }

    public void showAction() {
        // Resets the tick counter so the add-time limit is measured for the new action only.
        addedSeconds = 0;
        videoView.getHolder().setFormat(PixelFormat.OPAQUE);
        videoView.setVisibility(View.VISIBLE);
        // startActionIndex is one flat index over all course actions. ActionListAdapter maps it to
        // the group and the position inside that group.
        int groupIndex = ActionListAdapter.findGroupIndex(workout.getData().getActions(), startActionIndex);
        int childIndex = ActionListAdapter.getOffsetInGroup(workout.getData().getActions(), startActionIndex);
        final WorkoutInfo.DataEntity.ActionsEntity actionsEntity = workout.getData().getActions().get(groupIndex);
        final WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseActionsEntity = actionsEntity.getCourseActions().get(childIndex);
        // Both counters start at the action's rest, e.g. a rest of 30 makes the button read 30
        // followed by the add-time title.
        remainingSeconds = restDuration = courseActionsEntity.getRest();

        String actionIndexTitle;
        // With 5 actions in total, index 0 gives the first title, 1 to 3 the next title and 4 the
        // last title; the two flags to playRest mark the first and the last case. A single-action
        // workout takes the first branch only.
        if (startActionIndex == 0) {
            actionIndexTitle = getString(R.string.first_action);
            videoView.playRest(courseActionsEntity, this, true, false);
        } else if (startActionIndex < totalCourseActions - 1) {
            actionIndexTitle = getString(R.string.next_action);
            videoView.playRest(courseActionsEntity, this, false, false);
        } else {
            actionIndexTitle = getString(R.string.last_action);
            videoView.playRest(courseActionsEntity, this, false, true);
        }

        actionIndexView.setText(actionIndexTitle);
        partAndNameView.setText(courseActionsEntity.getPart() + " : " + courseActionsEntity.getAction_name());
        // Drops literal "<br/>" tags so the description shows as plain text.
        descView.setText(courseActionsEntity.getDesc().replace("<br/>", ""));

        addRestTimeButton.setText(restDuration + "  " + getAddTimeTitle());
    }

    public abstract  String getAddTimeTitle();

    public abstract String getMaxTimeHint();

    /**
     * Stops the video, notifies the listener with the same index it started with, then hides the
     * video; RestFragment adds its record updates after this.
     */
    public void finishRest() {
        videoView.stopAction();
        if (restListener != null) {
            restListener.onRestFinished(startActionIndex);
        }
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
        // A hidden fragment or one frozen by the "stop" child is left as it is; only a running
        // visible rest is paused.
        if (!isHidden()) {
            Fragment stopFragment = getChildFragmentManager().findFragmentByTag("stop");
            if (stopFragment == null || !stopFragment.isVisible()) {
                videoView.pauseAction();
            }
        }
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView");
        super.onDestroyView();
        // Hidden instances are left alone; only the visible one stops its video here.
        if (!isHidden()) {
            videoView.stopAction();
        }
    }

    /**
     * Pauses the video before the dialog appears; "continue" calls continueAction and "quit" stops
     * the video and finishes the host activity.
     */
    public void pauseRest() {
        videoView.pauseAction();
        showStopDialog();
    }

    private void showStopDialog() {

        new MaterialDialog.Builder(getActivity())
                .title("终止训练?")
                .content("胜利就在眼前了,别放弃")
                .cancelable(true)
                .positiveText("坚持下去")
                .positiveColorRes(R.color.app_primary_color)
                .negativeText("终止")
                .negativeColorRes(R.color.text_color_content)
                .onPositive(this::onContinueClicked)
                .onNegative(this::onQuitClicked)
                .build()
                .show();
    }

    final void onContinueClicked(MaterialDialog dialog, DialogAction which) {
        videoView.continueAction();
        dialog.dismiss();
    }

    private void onQuitClicked(MaterialDialog dialog, DialogAction which) {
        videoView.stopAction();
        // The activity is finished before the dialog is dismissed.
        getActivity().finish();
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTrainButton:
                // Ends the rest early through the same path as a natural end; the 0 is ignored by
                // onActionFinished.
                onActionFinished(0);
                break;
            case R.id.addRestTimeButton:
                // Room left under the cap, e.g. a rest of 30 after 5 ticks gives 60 - 5 - 25 = 30,
                // so 10 seconds (10000 ms) are added; the local counters are not changed here.
                int maxRestTime = MAX_REST_SECONDS - addedSeconds - remainingSeconds;
                if (maxRestTime > 0) {
                    // Each press adds at most 10 seconds, or whatever smaller room is left.
                    int addedRestTime = maxRestTime > 10 ? 10 : maxRestTime;
                    videoView.addRestMillis(addedRestTime * 1000);
                } else {
                    // At or above the cap only the subclass hint is shown.
                    Toast.makeText(getActivity(), getMaxTimeHint(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.exitImageView:
                pauseRest();
                break;
            case R.id.showDescButton:
                // The show button and the description panel swap places; tapping the panel swaps
                // them back.
                showDescButton.setVisibility(View.INVISIBLE);
                actionDescLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.actionDescLinearLayout:
                actionDescLayout.setVisibility(View.GONE);
                showDescButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onProgress(int elapsedRestSeconds) {
        // The label uses the elapsed seconds from the video view, e.g. restDuration 30 and 12
        // elapsed shows 18.
        addedSeconds += 1;
        remainingSeconds -= 1;
        addRestTimeButton.setText((restDuration - elapsedRestSeconds) + "  " + getAddTimeTitle());
    }

    @Override
    public void onActionFinished(int startActionIndex) {
        finishRest();
    }

    @Override
    public void onRestDuration(int restSeconds) {
        this.restDuration = restSeconds;
        remainingSeconds = restSeconds;
    }

    /**
     * Receives startActionIndex exactly as this fragment got it.
     */
    public interface RestListener {
        void onRestFinished(int nextActionIndex);
    }

}
