/*
 * Shows one day's or one course's workout as a list of actions and drives the bottom button, which
 * downloads videos, starts training or chooses a plan. The generated subclass injects the
 * arguments and views and then calls loadCourseData, which either shows a rest layout or asks
 * WorkoutPresenter2 to load the workout; the presenter answers through the WorkoutDetailView
 * methods here. refreshStartButton derives the button label and isDownloadable from whether the
 * workout's videos are cached, and onStartTrainClick branches on that flag. Tapping a list item
 * previews it, downloading its video first when needed, and pendingItemIndex carries the tapped
 * position to onVideoDownloaded.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.workout.WorkoutPreviewActivity;
import cn.bratania.majiaxian.activity.TrainActivity;
import cn.bratania.majiaxian.adapter.ActionListAdapter;
import cn.bratania.majiaxian.d.Events.AlarmEvent;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.ui.presenter.WorkoutPresenter2;
import cn.bratania.majiaxian.ui.view.WorkoutDetailView;
import cn.bratania.majiaxian.utils.DateUtil;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;
import cn.bratania.majiaxian.utils.VideoCacheChecker;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 训练预览
 */
@EFragment(R.layout.fragment_course)
public class CourseFragment extends Fragment implements AdapterView.OnItemClickListener, WorkoutDetailView {

    @ViewById(R.id.listView)
    StickyListHeadersListView listView;
    @ViewById(R.id.startTrainFrameLayout)
    FrameLayout startTrainFrameLayout;
    @ViewById(R.id.startTrainTextView)
    TextView startTrainTextView;
    @ViewById(R.id.progressBar)
    ProgressBar progressBar;
    @ViewById(R.id.contentLinearLayout)
    LinearLayout contentLinearLayout;
    @ViewById(R.id.progressLinearLayout)
    LinearLayout progressLinearLayout;
    @ViewById(R.id.restLinearLayout)
    LinearLayout restLinearLayout;

    @FragmentArg
    boolean isToday;
    @FragmentArg
    int showType;
    @FragmentArg
    boolean isChoosingPlan;
    @FragmentArg
    int planId;
    @FragmentArg
    String uid;
    @FragmentArg
    boolean isTodayRestOrHoliday;
    @FragmentArg
    boolean isMajiaxianCourseDetail;
    @FragmentArg
    int courseId;
    @FragmentArg
    boolean isNewUser;
    /**
     * Defaults to today's date as yyyy-MM-dd; a day argument replaces it when present.
     */
    @FragmentArg
    String day = DateUtil.formatNow("yyyy-MM-dd");
    /**
     * Package-visible so that ChoosePlanCallback can reach it; created in onViewCreated and
     * cleared in onDestroyView.
     */
    WorkoutPresenter2 presenter;
    /**
     * Set only by showWorkout on a successful result; package-visible so that ResumeTrainCallback
     * can read it.
     */
    WorkoutInfo workoutInfo;
    private MaterialDialog progressDialog;
    /**
     * True while the workout's videos still need downloading. refreshStartButton sets it, and the
     * start button downloads when it is true and launches training when it is false.
     */
    private boolean isDownloadable = true;
    private ActionListAdapter adapter;
    private MainApplication app;
    /**
     * List position whose video is downloading, read back in onVideoDownloaded; -1 before any tap.
     */
    private int pendingItemIndex = -1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here so that it exists when the generated subclass runs loadCourseData right
        // after this call.
        presenter = new WorkoutPresenter2();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        presenter = null;
    }

    @AfterViews
    void loadCourseData() {
        app = MainApplication.getInstance();
        // Show types 2, -1 and 1 display only the rest layout and load nothing, so the list gets
        // no adapter.
        if (showType == 2 || showType == -1 || showType == 1) {
            contentLinearLayout.setVisibility(View.GONE);
            progressLinearLayout.setVisibility(View.GONE);
            restLinearLayout.setVisibility(View.VISIBLE);

        } else {
            // With no workout yet, a fresh empty adapter is created and the load starts. With a
            // workout already held, the existing adapter is reused for the new list view.
            if (workoutInfo == null) {
                restLinearLayout.setVisibility(View.GONE);
                contentLinearLayout.setVisibility(View.VISIBLE);
                progressLinearLayout.setVisibility(View.GONE);

                adapter = new ActionListAdapter(getActivity(), null);
                // Course-detail views load by course id and uid; otherwise the workout is looked
                // up by day.
                if (isMajiaxianCourseDetail) {
                    presenter.loadWorkoutByIdAndName(courseId, uid);
                } else {
                    presenter.loadWorkoutByCode(day, uid);
                }
            } else {
                contentLinearLayout.setVisibility(View.VISIBLE);
                progressLinearLayout.setVisibility(View.GONE);
                restLinearLayout.setVisibility(View.GONE);
            }
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the cache on every resume so that the label matches the current cache state.
        refreshStartButton();
    }

    @Click(R.id.startTrainTextView)
    void onStartTrainClick() {
        // Choosing a plan takes precedence over training; confirming the dialog loads the workout
        // for planId through ChoosePlanCallback.
        if (isChoosingPlan) {
            DialogHelper.showConfirmDialog(getActivity(), getString(R.string.choose_plan),
                    getString(R.string.choose_plan_prompt), new ChoosePlanCallback(CourseFragment.this));
            return;
        }

        // Any missing part of the workout means the load failed or has not finished, and it is
        // reported as a network error.
        if (workoutInfo == null || workoutInfo.getCode() != 0 || workoutInfo.getData() == null || workoutInfo.getData().getActions() == null) {
            Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // The button hides behind a progress bar until showDownloadResult reports back.
        if (isDownloadable) {
            Toast.makeText(getActivity(), getString(R.string.down_tip), Toast.LENGTH_SHORT).show();
            startTrainTextView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            presenter.downloadVideos(getActivity(), workoutInfo);
        } else {
            ToastUtil.show(getActivity(), "如有视频卡顿，请到个人中心页面切换播放模式");
            app.day = day;

            // Resuming is offered only when all of these hold: a saved index exists (-1 means
            // none), an action follows it in this workout, it was saved today, and this is not
            // a course-detail view.
            long millis = PreferenceUtil.getLong(getActivity(), "workoutCurrentActionMillis");
            int lastActionIndex = PreferenceUtil.getInt(getActivity(), "workoutCurrentActionIndex", -1);
            // Example: a saved index of 3 in a 10-action workout gives 4 < 10, so the dialog
            // offers to resume at action 4. A saved index of 9 gives 10 < 10, which is false, so
            // training starts at 0.
            if (!isMajiaxianCourseDetail && lastActionIndex != -1 && lastActionIndex + 1 < workoutInfo.getWorkoutActionCount() && DateUtils.isToday(millis)) {
                showResumeDialog(lastActionIndex);
            } else {
                // The course id is recorded on the application only on this fresh-start path; the
                // resume dialog path does not set it.
                app.courseId = courseId;
                TrainActivity.start(getActivity(), workoutInfo, isMajiaxianCourseDetail, 0);
            }
        }

    }

    private void showResumeDialog(final int lastActionIndex) {
        new MaterialDialog.Builder(getActivity()).content(getString(R.string.start_from_last_end))
                .negativeText(getString(R.string.restart_train))
                .positiveText(R.string.continue_train)
                .callback(new ResumeTrainCallback(CourseFragment.this, lastActionIndex)).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the list position as the adapter counts it, and the same value is passed to
        // the preview screen.
        WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action = (WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity) adapter.getItem(position);
        if (VideoCacheChecker.isVideoCached(getActivity(), action.getVideo_url())) {
            WorkoutPreviewActivity.start(getActivity(), 1, workoutInfo, position);
        } else {
            // The dialog is built once and reused. It cannot be cancelled, so only
            // onVideoDownloaded or showError closes it.
            if (progressDialog == null) {
                progressDialog = new MaterialDialog.Builder(getActivity())
                        .progress(true, 0)
                        .content("动作下载中...")
                        .cancelable(false)
                        .build();
            }
            progressDialog.show();
            pendingItemIndex = position;
            presenter.downloadVideo(getActivity(), action);
        }
    }

    private void refreshStartButton() {
        // Presenter callbacks can arrive after the fragment has left its activity, so the method
        // returns early then.
        if (getActivity() == null) {
            return;
        }
        // Outcomes: choosing a plan shows the choose label. Cached videos either hide the button,
        // when training is not flagged for display and this is not a course-detail view, or offer
        // to start. Uncached videos offer a download. With no workout and no plan being chosen,
        // nothing changes.
        if (isChoosingPlan) {
            startTrainFrameLayout.setVisibility(View.VISIBLE);
            startTrainTextView.setText("选择本计划");
        } else if (workoutInfo != null) {
            boolean cached = presenter.isCached(getActivity(), workoutInfo);
            if (cached) {
                if (workoutInfo.getData().getShowStarTraining() != 1 && !isMajiaxianCourseDetail) {
                    startTrainFrameLayout.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    startTrainTextView.setVisibility(View.VISIBLE);
                    startTrainTextView.setText(getString(R.string.start_train));
                    isDownloadable = false;
                }
            } else {
                startTrainFrameLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                startTrainTextView.setVisibility(View.VISIBLE);
                startTrainTextView.setText(R.string.click_to_download);
                isDownloadable = true;
            }
        }
    }

    @Override
    public void showWorkout(WorkoutInfo workoutInfo) {
        // A null result leaves everything except the refresh below unchanged; a nonzero code only
        // shows the server message.
        if (workoutInfo != null) {
            if (workoutInfo.getCode() == 0) {
                this.workoutInfo = workoutInfo;
                contentLinearLayout.setVisibility(View.VISIBLE);
                progressLinearLayout.setVisibility(View.GONE);
                adapter.setActions(this.workoutInfo.getData().getActions());
            } else {
                ToastUtil.show(getActivity(), workoutInfo.getMsg());
            }
        }

        // Refreshes only while attached, since both steps need the activity or its views.
        if (getActivity() != null) {
            refreshStartButton();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showResult(BaseResultInfo baseResultInfo) {
        // Handles the result of choosing a plan; null means the request failed.
        if (baseResultInfo == null) {
            Toast.makeText(getActivity(), getString(R.string.choose_plan_fail), Toast.LENGTH_SHORT).show();
        } else if (baseResultInfo.getCode() == 0) {
            Toast.makeText(MainApplication.getInstance(), getString(R.string.choose_plan_success), Toast.LENGTH_SHORT).show();
            // Posts an AlarmEvent on the default EventBus so that subscribers can react to the new
            // plan.
            EventBus.getDefault().post(new AlarmEvent());
            if (isNewUser) {
                getActivity().finish();
            } else {
                // Leaving plan-choosing mode and setting showStarTraining to 1 keep
                // refreshStartButton from hiding the button on later refreshes.
                isChoosingPlan = false;
                startTrainTextView.setText(getString(R.string.click_to_download));
                if (workoutInfo != null) {
                    workoutInfo.getData().setShowStarTraining(1);
                }
            }
        } else {
            Toast.makeText(MainApplication.getInstance(), baseResultInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDownloadResult(boolean success) {
        if (success) {
            // The refresh re-checks the cache, which sets the label and isDownloadable.
            refreshStartButton();
        } else {
            Toast.makeText(MainApplication.getInstance(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                // Brings the button back in place of the progress bar so the user can retry.
                progressBar.setVisibility(View.GONE);
                startTrainTextView.setVisibility(View.VISIBLE);
                startTrainTextView.setText(R.string.start_load);
            }
        }
    }

    @Override
    public void showError(String message) {
        // Closes the single-item download dialog opened in onItemClick.
        progressDialog.dismiss();
        Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadFailure(Throwable e) {
        ToastUtil.show(getActivity(), e.getMessage());
    }

    @Override
    public void onVideoDownloaded() {
        progressDialog.dismiss();
        // Opens the preview at the position tapped before the download began.
        WorkoutPreviewActivity.start(getActivity(), 1, workoutInfo, pendingItemIndex);
    }
}
