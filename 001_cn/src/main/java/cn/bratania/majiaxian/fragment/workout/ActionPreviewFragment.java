/*
 * Previews one workout action. It plays the action's video if it has already been downloaded;
 * otherwise it shows a loading view and asks the presenter to download it. onCreate reads the
 * workout, a flat action index and an orientation from the arguments. onCreateView uses the
 * orientation to pick the landscape or portrait layout, and onActivityCreated then calls
 * showAction once the views exist. When the presenter reports a finished download through
 * onActionDownloaded, the video starts only if that action is still the one on screen.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.adapter.CourseAdapter;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.ui.presenter.ActionPreviewPresenter;
import cn.bratania.majiaxian.ui.view.ActionPreviewView;
import cn.bratania.majiaxian.utils.VideoUtils;
import cn.bratania.majiaxian.view.LoadingView;

public class ActionPreviewFragment extends Fragment implements ActionPreviewView {

    private ActionVideoView videoView;
    private TextView descTextView;
    private TextView nameTextView;
    private TextView summaryTextView;
    private ActionPreviewPresenter presenter;
    private LoadingView loadingView;

    /**
     * Stays -1 if there are no arguments, which gives the portrait layout. If arguments exist but
     * have no orientation, the default of 0 gives the landscape layout.
     */
    private int orientation = -1;
    private int actionIndex = 0;
    private WorkoutInfo workout;
    private WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity currentAction;

    public static Fragment newInstance(WorkoutInfo workout, int actionIndex, int orientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("previewActionIndex", actionIndex);
        bundle.putSerializable("workout", workout);
        bundle.putInt("orientation", orientation);
        Fragment fragment = new ActionPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        // 0 为横屏布局
        if (orientation == 0) {
            // The two branches bind the same view ids and differ only in the layout file they
            // inflate.
            View view = inflater.inflate(R.layout.fragment_action_preview_land, container, false);
            videoView = (ActionVideoView) view.findViewById(R.id.video_preview);
            descTextView = (TextView) view.findViewById(R.id.descTextView);
            nameTextView = (TextView) view.findViewById(R.id.actionNameTextView);
            summaryTextView = (TextView) view.findViewById(R.id.actionSummaryTextView);
            loadingView = (LoadingView) view.findViewById(R.id.loadingView);
            presenter = new ActionPreviewPresenter();
            presenter.attachView(this);

            return view;
        } else {
            View view = inflater.inflate(R.layout.fragment_action_preview_port, container, false);
            videoView = (ActionVideoView) view.findViewById(R.id.video_preview);
            descTextView = (TextView) view.findViewById(R.id.descTextView);
            nameTextView = (TextView) view.findViewById(R.id.actionNameTextView);
            summaryTextView = (TextView) view.findViewById(R.id.actionSummaryTextView);
            loadingView = (LoadingView) view.findViewById(R.id.loadingView);
            presenter = new ActionPreviewPresenter();
            presenter.attachView(this);
            return view;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionIndex = bundle.getInt("previewActionIndex", 0);
            orientation = bundle.getInt("orientation", 0);
            workout=(WorkoutInfo) bundle.getSerializable("workout");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views are bound, and after onCreate, so workout is set.
        showAction(actionIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Stops playback when the views go away.
        if (videoView.isPlaying()) {
            videoView.stopVideo();
        }

    }

    /**
     * Can also be called again later to switch to another action. It converts the flat index into
     * a group position and a position within that group, and that pair selects the action from the
     * workout.
     */
    public void showAction(int actionIndex) {
        //视频显示的对应课程动作本地视频 video_url
        int child = CourseAdapter.getChildPosition(workout.getData().getActions(), actionIndex);
        int groupPos = CourseAdapter.getGroupPosition(workout.getData().getActions(), actionIndex);
        currentAction = workout.getData().getActions()
                .get(groupPos)
                .getCourseActions()
                .get(child);

        // Whether a local copy exists is checked by the action's video_url.
        if (VideoUtils.isVideoDownloaded(getActivity(), currentAction.getVideo_url())) {
            videoView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            videoView.playAction(currentAction);
            videoView.setZOrderOnTop(true);
        } else {
            videoView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // The result comes back through onActionDownloaded, which compares against
            // currentAction as set here.
            presenter.downloadAction(getActivity(), currentAction);
        }

        //当前动作描述
        descTextView.setText(currentAction.getDesc().replace("<br/>", ""));

        String actionName = currentAction.getAction_name();
        nameTextView.setText(actionName);

        //部位 + 难易程度
        String extendString = "";
        // The level goes into the summary text as it is, next to the joined list of body parts.
        int level = currentAction.getLevel();
        //部位
        if (null != currentAction.getParts()) {
            for (String part : currentAction.getParts()) {
                // Each pass appends the part and a separator. Parts ["a","b"] give "a、" and then
                // "a、b、".
                extendString = extendString + part + "、";
            }
        }
        if (!TextUtils.isEmpty(extendString)) {
            // Drops the trailing "、", so the example ends as "a、b". With no parts the string
            // stays empty and nothing is cut.
            extendString = extendString.substring(0, extendString.length() - 1);
        }
        // Fills the action_summary format string with the level and the parts text. With no parts,
        // the parts text is empty.
        summaryTextView.setText(getString(R.string.action_summary, level, extendString));
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onActionDownloaded(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action) {
        // Acts only while the loading view is showing and the downloaded object is the same
        // instance as currentAction. A download for an earlier action that finishes after
        // showAction has moved on is ignored.
        if (loadingView.getVisibility() == View.VISIBLE) {
            if (action == currentAction) {
                videoView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                videoView.playAction(currentAction);
                videoView.setZOrderOnTop(true);
            }
        }
    }
}
