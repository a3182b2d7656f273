/*
 * Shows one workout action as a preview: its video, its description, its name and a summary of
 * level and body parts. newInstance packs the workout, a flat action index and an orientation into
 * the arguments, and onCreate reads them back. onCreateView then picks the landscape or portrait
 * layout and attaches a VideoCachePresenter, and onActivityCreated calls showAction once the views
 * exist. When the video is not cached yet, a progress bar shows while the presenter caches it, and
 * showCourseAction switches to the video when the matching action is delivered. onDestroyView
 * detaches the presenter and releases the player.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.adapter.ActionListAdapter;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.ui.presenter.VideoCachePresenter;
import cn.bratania.majiaxian.ui.view.CourseActionView;
import cn.bratania.majiaxian.utils.VideoCacheChecker;

public class ActionPreviewFragment extends Fragment implements CourseActionView {

    private ActionVideoView videoView;
    private VideoCachePresenter presenter;
    /**
     * The action now on screen; showCourseAction compares against this exact object, so it must be
     * assigned before caching starts.
     */
    private WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action;
    /**
     * Stays -1, which selects the portrait layout, only when the fragment has no arguments; with
     * arguments but no orientation key, onCreate sets 0, which selects landscape.
     */
    private int orientation = -1;
    /**
     * Flat position across all action groups, not an index within one group.
     */
    private int actionIndex = 0;
    private TextView descTextView;
    private TextView actionNameTextView;
    private TextView actionSummaryTextView;
    private ProgressBar progressBar;
    private WorkoutInfo workoutInfo;

    public static Fragment newInstance(WorkoutInfo workoutInfo, int previewActionIndex, int orientation) {
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads.
        bundle.putInt("previewActionIndex", previewActionIndex);
        bundle.putSerializable("workout", workoutInfo);
        bundle.putInt("orientation", orientation);

        ActionPreviewFragment fragment = new ActionPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        // onCreate runs before onCreateView, so orientation already holds the argument value here:
        // 0 gives the landscape layout, anything else gives portrait.
        if (orientation == 0) {
            v = inflater.inflate(R.layout.fragment_action_preview_land, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_action_preview_port, container, false);
        }
        videoView = (ActionVideoView) v.findViewById(R.id.video_preview);
        descTextView = (TextView) v.findViewById(R.id.descTextView);
        actionNameTextView = (TextView) v.findViewById(R.id.actionNameTextView);
        actionSummaryTextView = (TextView) v.findViewById(R.id.actionSummaryTextView);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        presenter = new VideoCachePresenter();
        presenter.attachView(this);

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionIndex = bundle.getInt("previewActionIndex", 0);
            orientation = bundle.getInt("orientation", 0);
            workoutInfo = (WorkoutInfo) bundle.getSerializable("workout");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here because showAction needs every view field that onCreateView assigned, and
        // the activity for the cache check.
        showAction(actionIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        videoView.releasePlayer();
    }

    @Override
    public void showError(String message) {

    }

    public void showAction(int position) {
        // Splits the flat position into the index of its action group and the offset inside that
        // group, then takes the action at those two indices.
        int parentPosition = ActionListAdapter.findGroupIndex(workoutInfo.getData().getActions(), position);
        int childPosition = ActionListAdapter.getOffsetInGroup(workoutInfo.getData().getActions(), position);
        action = workoutInfo.getData().getActions().get(parentPosition).getCourseActions().get(childPosition);
        // A cached video plays at once; otherwise the video hides behind the progress bar, caching
        // starts, and showCourseAction takes over when the cached action comes back.
        if (VideoCacheChecker.isVideoCached(getActivity(), action.getVideo_url())) {
            videoView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            videoView.play(action);
            videoView.setZOrderOnTop(true);
        } else {
            videoView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            presenter.cacheVideo(getActivity(), action);
        }


        // Strips the HTML line-break tags from the description before display.
        descTextView.setText(action.getDesc().replace("<br/>", ""));
        actionNameTextView.setText(action.getAction_name());
        String summary = "";
        if (action.getParts() != null) {
            for (String name : action.getParts()) {
                // Each pass appends the name and a separator. For parts ["a","b"] this gives "a、", then
                // "a、b、", and after trimming "a、b".
                summary = summary + name + "、";
            }
        }
        // Drops the trailing separator. The summary stays empty when parts is null or has no
        // entries, and then the substring is skipped, so no negative index arises.
        if (!TextUtils.isEmpty(summary)) {
            summary = summary.substring(0, summary.length() - 1);
        }

        actionSummaryTextView.setText(getString(R.string.action_summary, action.getLevel(), summary));
    }

    @Override
    public void showCourseAction(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity info) {
        // Acts only while a download is pending, and only for the same object as the current
        // action, so a late result for an action that has since been replaced does nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            if (info == action) {
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoView.play(action);
                videoView.setZOrderOnTop(true);
            }
        }
    }
}
