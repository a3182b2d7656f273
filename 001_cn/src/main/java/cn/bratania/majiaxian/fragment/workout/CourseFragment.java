/*
 * Course detail screen for one day's workout or one plan workout. loadData switches on mode: it
 * shows a rest stub, leave views, or the action list, and asks the presenter for the workout by
 * date or by plan index. The presenter answers through onWorkoutLoaded, which fills either the
 * leave views or the list adapter, and then refreshStartButton decides how the start button looks
 * and sets downloadPending. Clicking the start button chooses a plan, downloads the whole workout
 * (retrying through onDownloadResult), or starts training, with an offer to resume where it
 * stopped. A row click previews its action, downloading it first behind a progress dialog if
 * needed. The presenter exists from onViewCreated until onDestroyView.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.adapter.CourseAdapter;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.workout.WorkoutPreviewActivity;
import cn.bratania.majiaxian.activity.workout.train.TrainActivity;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.event.PlanEvents;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.third.rongCloud.RongCloudUtils;
import cn.bratania.majiaxian.third.share.ShareHelper;
import cn.bratania.majiaxian.ui.presenter.CoursePresenter;
import cn.bratania.majiaxian.ui.view.CourseView;
import cn.bratania.majiaxian.utils.DateHelper;
import cn.bratania.majiaxian.utils.DialogUtils;
import cn.bratania.majiaxian.utils.PrefUtils;
import cn.bratania.majiaxian.utils.ToastUtils;
import cn.bratania.majiaxian.utils.VideoUtils;
import cn.bratania.majiaxian.view.LoadingView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.c;

import org.androidannotations.annotations.aa;
import org.androidannotations.annotations.bs;
import org.androidannotations.annotations.e;
import org.androidannotations.annotations.l;
import org.androidannotations.annotations.q;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 课程详情页
 *
 */
@q(a = R.layout.fragment_course)
public class CourseFragment extends Fragment implements
        AdapterView.OnItemClickListener, CourseView {
    private static final String TAG = "MJX_CourseFragment";
    /**
     * Counts automatic retries after a failed whole-workout download. With 3, onDownloadResult
     * allows up to four attempts for one click.
     */
    private static final int MAX_RETRY = 3;

    @bs(a = R.id.listView)
    StickyListHeadersListView listView;

    @bs(a = R.id.startTrainFrameLayout)
    FrameLayout startTrainFrameLayout;

    @bs(a = R.id.startTrainTextView)
    TextView startTrainTextView;

    @bs(a = R.id.progressBar)
    ProgressBar progressBar;

    @bs(a = R.id.contentLinearLayout)
    LinearLayout contentLayout;

    @bs(a = R.id.loadingView)
    LoadingView loadingView;

    @bs(a = R.id.restViewStub)
    ViewStub restViewStub;

    @bs(a = R.id.leaveViewStub)
    ViewStub leaveViewStub;

    @aa
    boolean forceLeave;

    @aa
    int mode;

    @aa
    boolean customizing;

    @aa
    int planId;

    @aa
    boolean fromPlan;

    @aa
    int planIndex;

    /**
     * 选择完计划后是否关闭当前页面
     */
    @aa
    boolean finishOnChoose;

    /**
     * 是否已经选择计划
     */
    @aa
    boolean hasPlan;

    /**
     * 请假图片
     */
    private ImageView leaveImageView;

    /**
     * 提示标语
     */
    private TextView promptTextView;

    /**
     * 禁止标志
     */
    private LinearLayout prohibitLayout;

    /**
     * 取消请假按钮
     */
    private TextView cancelLeaveTextView;
    @aa
    String uid ;

    /**
     * Today's date as yyyy-MM-dd unless one is passed in. It is used to load the workout, build
     * the share URL, cancel leave and decide whether the cancel-leave button shows.
     */
    @aa
    String date = DateHelper.formatToday("yyyy-MM-dd");
    /**
     * Starts as true. refreshStartButton sets it false once the workout is found downloaded, and
     * onPlanClick reads it to choose between downloading and training.
     */
    private boolean downloadPending = true;
    private MaterialDialog progressDialog;
    private CourseAdapter adapter;
    private CoursePresenter presenter;
    private MainApplication app;
    /**
     * List position of the row whose action download is in progress. onDownloadFinished opens the
     * preview at this position.
     */
    private int lastClickedIndex = -1;
    private WorkoutInfo workout;
    /**
     * Reset to 0 on each start-button download and raised by onDownloadResult on each retry.
     */
    private int retryCount = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every load and download in loadData and in the click handlers goes through this
        // presenter.
        presenter = new CoursePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Dropped after detaching, so any use of the presenter after this point has none to reach.
        presenter = null;
    }

    @e
    void loadData() {
        app = MainApplication.getInstance();
        setHasOptionsMenu(true);
        // An empty or missing uid falls back to the uid stored in preferences.
        uid = TextUtils.isEmpty(uid) ? PrefUtils.getString(getActivity(), "uid") : uid ;


        // Modes -1 and 1 show the rest stub, 2 and 3 the leave views, and any other value shows
        // the course list.
        switch (mode) {
            case -1:
            case 1:
                contentLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                // A ViewStub can be inflated only once; a second inflate throws. So this path may
                // run only once per view, and the same holds for the leave stub in initLeaveViews.
                restViewStub.inflate();
                break;
            case 2:
            case 3:
                contentLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                initLeaveViews();
                // Shown at once for today or forced leave. onWorkoutLoaded later sets the
                // visibility again from the leave's isCancelable.
                if (DateHelper.isToday(date) || forceLeave) {
                    cancelLeaveTextView.setVisibility(View.VISIBLE);
                }
                // The workout is still loaded in leave mode, because onWorkoutLoaded fills the
                // leave views from it and confirmCancelLeave needs its leave id.
                presenter.loadWorkout(date, uid);
                break;
            default:
                if (null == workout) {
                    contentLayout.setVisibility(View.VISIBLE);
                    // Created with no actions. onWorkoutLoaded later fills it through setActions.
                    adapter = new CourseAdapter(getActivity(), null);
                    if (fromPlan) {
                        presenter.loadPlanWorkout(planIndex, uid);
                    } else {
                        presenter.loadWorkout(date, uid);
                    }
                } else {
                    // A workout already held by this fragment is shown again without a new
                    // request.
                    contentLayout.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    onWorkoutLoaded(workout);
                }
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshStartButton();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.plan_activity, menu);

        // Share is hidden in rest and leave modes and for plan workouts, so shareTraining is
        // reached only for a date-based course.
        if (mode == 2 || mode == 3 || mode == -1 || mode == 1 || fromPlan) {
            //请假、休息或来自计划列表时不显示分享按钮
            menu.findItem(R.id.item_share).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.item_consult_coach:
                //咨询教练
                consultCoach();
                break;
            case R.id.item_share:
                //分享此次训练
                shareTraining();
                break;
            default:
                super.onOptionsItemSelected(item);
                break;
        }
        // Returns true for every item, including ones passed on to the superclass.
        return true;
    }

    /**
     * 初始化所有请假控件
     */
    private void initLeaveViews() {
        //加载请假的view
        View leaveView = leaveViewStub.inflate();

        leaveImageView = (ImageView) leaveView.findViewById(R.id.leaveImageView);
        promptTextView = (TextView) leaveView.findViewById(R.id.promptTextView);
        prohibitLayout = (LinearLayout) leaveView.findViewById(R.id.prohibitLayout);
        // These fields stay null unless mode 2 or 3 ran initLeaveViews, and onWorkoutLoaded uses
        // them whenever the workout carries a leave.
        cancelLeaveTextView = (TextView) leaveView.findViewById(R.id.cancleLeaveTextView);

        cancelLeaveTextView.setOnClickListener(view -> onLeaveCancelClicked(view));
    }
    private void onLeaveCancelClicked(View view) {
        confirmCancelLeave();
    }
    /**
     * 分享此次训练
     */
    private void shareTraining() {
        String uidDigest = PrefUtils.getString(getActivity(), "uid");
        String train = PrefUtils.getString(getActivity(), "train");
        // The share link is built from the screen's date and the stored uid, not from the uid
        // field.
        String shareURL = String.format(ApiUrls.SHARE_COURSE_URL, date, uidDigest);
        String shareTitle = train + "训练动作";
        ShareHelper.share(getActivity(), shareTitle, getString(R.string.action_share_content_1), ApiUrls.SHARE_ICON_URL, shareURL);
    }

    /**
     * 获得客服信息
     */
    private void consultCoach() {
        MainApplication application = MainApplication.getInstance();
        // With a known service account the chat opens at once. Otherwise a web page built from the
        // stored uid is shown instead.
        if (application.hasService) {
            RongCloudUtils.startChat(getActivity(), application.serviceId);
        } else {
            String uid = PrefUtils.getString(getActivity(), "uid");
            String url = String.format(ApiUrls.SERVICE_URL, uid);
            WebViewActivity.start(getActivity(), "获取服务", url);
        }
    }

    /**
     * 弹窗确认取消请假
     */
    private void confirmCancelLeave() {
        DialogUtils.showConfirmDialog(getActivity(), null, "是否取消请假",
                new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Cancelling needs the leave id from the loaded workout. If the workout or
                        // its leave is missing, only a failure toast is shown.
                        if (workout != null && workout.getData() != null && workout.getData().getLeave() != null) {
                            presenter.cancelLeave(uid, date,
                                    workout.getData().getLeave().getLeave_id());
                        } else {
                            ToastUtils.show(getActivity(), "取消请假失败");
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                });
    }

    @l(a = R.id.startTrainTextView)
    void onPlanClick() {
        // In customizing mode the button only chooses the plan, and only if the user has none yet.
        // The result arrives in onPlanChosen.
        if (customizing) {
            if (hasPlan) {
                ToastUtils.show(getActivity(), "您的教练已为您安排了计划,\n不需要定制");
            } else {
                DialogUtils.showConfirmDialog(getActivity(),
                        getString(R.string.choose_plan),
                        getString(R.string.choose_plan_prompt),
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                //选择计划
                                presenter.choosePlan(planId);
                            }
                        });
            }
        } else {
            // A missing workout, a non-zero code or missing actions is reported as a network
            // error, and nothing is downloaded or started.
            if (workout == null
                    || workout.getCode() != 0
                    || workout.getData() == null
                    || workout.getData().getActions() == null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            } else if (downloadPending) {
                //下载训练动作

                Toast.makeText(getActivity(), getString(R.string.down_tip), Toast.LENGTH_SHORT).show();
                // The text is hidden behind the progress bar until onDownloadResult restores it.
                startTrainTextView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                retryCount = 0;
                presenter.downloadWorkout(getActivity(), workout);
            } else {
                // 训练
                ToastUtils.show(getActivity(), "如有视频卡顿，请到个人中心页面切换播放模式");
                // The stored index and time mark where the last training stopped. Resuming is
                // offered only outside plan mode, and only when the index is set (not -1), below
                // the last action's index and saved today. For example, index 4 of 10 saved today resumes
                // at action 5.
                long startMill = PrefUtils.getLong(getActivity(), "workoutCurrentActionMillis");
                // -1 is the default when no index has been stored.
                int currentIndex = PrefUtils.getInt(getActivity(), "workoutCurrentActionIndex", -1);
                boolean startFromLast = false;

                if (!fromPlan) {
                    if (currentIndex != -1 && currentIndex + 1 < workout.getWorkoutActionCount() && DateUtils.isToday(startMill)) {
                        // The dialog starts the activity itself, so the direct start below is
                        // skipped.
                        showResumeDialog(currentIndex);
                        startFromLast = true;
                    }
                }
                if (!startFromLast) {
                    // Stored on the application before the start from action 0.
                    app.planIndex = planIndex;
                    TrainActivity.start(getActivity(), workout, fromPlan, 0);
                }
            }
        }
    }

    /**
     * 提示恢复上次训练
     *
     * @param actionIndex 上次训练的index
     */
    private void showResumeDialog(final int actionIndex) {
        new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.start_from_last_end))
                .negativeText(getString(R.string.restart_train))
                .positiveText(R.string.continue_train)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        //从上次结束处继续训练
                        TrainActivity.start(getActivity(), workout, fromPlan, actionIndex + 1);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        //从头开始锻炼
                        TrainActivity.start(getActivity(), workout, fromPlan, 0);
                        // Stores 0, not -1, so the check in onPlanClick still sees a stored index
                        // next time.
                        PrefUtils.putInt(getActivity(),
                                "workoutCurrentActionIndex", 0);
                    }
                }).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows are taken as actions and looked up by the clicked position.
        WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action = (WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity) adapter.getItem(position);
        boolean videoExist = VideoUtils.isVideoDownloaded(getActivity(), action.getVideo_url());
        if (videoExist) {
            WorkoutPreviewActivity.start(getActivity(), 1, workout, position);
        } else {
            // Built once and reused. onDownloadFinished and onDownloadError dismiss it.
            if (progressDialog == null) {
                progressDialog = new MaterialDialog.Builder(getActivity())
                        .progress(true, 0)
                        .content("动作下载中...")
                        .cancelable(false)
                        .build();
            }
            progressDialog.show();
            // Stored before the request so onDownloadFinished knows which position to preview.
            lastClickedIndex = position;
            presenter.downloadAction(getActivity(), action);
        }
    }

    /**
     * 设置开始训练按钮的样式（下载完成｜未下载完成）。
     */
    private void refreshStartButton() {
        // Skipped when the fragment is not attached, for example if onResume runs before a workout
        // is loaded.
        if (getActivity() != null) {
            if (customizing) {
                //定制计划
                startTrainFrameLayout.setVisibility(View.VISIBLE);
                startTrainTextView.setText("选择本计划");
            } else {
                //非定制计划
                if (workout != null && workout.getData() != null) {
                    // The button shows when the server allows it or for a plan workout. Otherwise
                    // it is hidden.
                    if (workout.getData().getShowStarTraining() == 1 || fromPlan || customizing) {
                        //开始训练按钮是否显示
                        startTrainFrameLayout.setVisibility(View.VISIBLE);

                        // Either way the spinner is hidden and the text shown. Only the label and
                        // downloadPending differ.
                        if (presenter.isWorkoutDownloaded(getActivity(), workout, false)) {
                            progressBar.setVisibility(View.GONE);
                            startTrainTextView.setVisibility(View.VISIBLE);
                            startTrainTextView.setText(getString(R.string.start_train));
                            downloadPending = false;
                        } else {
                            progressBar.setVisibility(View.GONE);
                            startTrainTextView.setVisibility(View.VISIBLE);
                            startTrainTextView.setText(R.string.click_to_download);
                            downloadPending = true;
                        }
                    } else {
                        //不显示开始训练按钮
                        startTrainFrameLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onWorkoutLoaded(WorkoutInfo workout) {
        // Results that arrive after the fragment is detached, or null results, are dropped without
        // changing the view.
        if (getActivity() == null || workout == null) {
            return;
        }
        this.workout = workout;
        loadingView.setVisibility(View.GONE);

        // Code 0 means the data can be shown. Any other code only shows the server message in a
        // toast.
        if (workout.getCode() == 0) {
            boolean haveLeave = workout.getData().getLeave() != null;
            if (haveLeave) {
                //请假了
                WorkoutInfo.DataEntity.LeaveEntity leaveEntity = workout.getData().getLeave();
                int type = leaveEntity.getLeave_type();

                // Type 0 shows the leave image with the cancel text, and type 1 shows the prohibit
                // layout with the start-tomorrow text. Other types keep the layout's own texts.
                if (type == 0) {
                    prohibitLayout.setVisibility(View.INVISIBLE);
                    leaveImageView.setVisibility(View.VISIBLE);
                    promptTextView.setText(getString(R.string.prompt_cancle_leave));
                    cancelLeaveTextView.setText(getString(R.string.cancle_leave));
                } else if (type == 1) {
                    prohibitLayout.setVisibility(View.VISIBLE);
                    leaveImageView.setVisibility(View.INVISIBLE);
                    promptTextView.setText(getString(R.string.prompt_peroid));
                    cancelLeaveTextView.setText(getString(R.string.start_train_tomorrow));
                }
                //是否可取消
                cancelLeaveTextView.setVisibility(leaveEntity.isCancelable() ? View.VISIBLE : View.GONE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                // In leave modes, or when loadData did not create it, the adapter is first made
                // here and attached to the list.
                if (adapter == null) {
                    adapter = new CourseAdapter(getActivity(), null);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(this);
                }
                adapter.setActions(workout.getData().getActions());
                refreshStartButton();
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(getActivity(), workout.getMsg());
        }

    }

    @Override
    public void onPlanChosen(BaseResultInfo result) {
        // A null result counts as failure.
        if (result == null) {
            Toast.makeText(getActivity(),
                    getString(R.string.choose_plan_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (result.getCode() == 0) {
                //选择成功
                Toast.makeText(MainApplication.getInstance(),
                        getString(R.string.choose_plan_success),
                        Toast.LENGTH_SHORT)
                        .show();

                c.a().e(new PlanEvents.PayEvent());

                // finishOnChoose closes the screen. Otherwise the same screen switches to training
                // mode.
                if (finishOnChoose) {
                    //关闭当前页面
                    getActivity().finish();
                } else {
                    // With customizing false, the next click takes the download or train path. The
                    // label asks for a download, and showStarTraining is set to 1 so a later
                    // refreshStartButton keeps the button visible.
                    customizing = false;
                    startTrainTextView.setText(getString(R.string.click_to_download));
                    if (workout != null) {
                        workout.getData().setShowStarTraining(1);
                    }
                }
            } else {
                //选择失败
                Toast.makeText(MainApplication.getInstance(),
                        result.getMsg(),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onDownloadResult(boolean success) {
        // Success, or finding the files already present, only refreshes the button, and that also
        // clears the progress bar.
        if (success || presenter.isWorkoutDownloaded(getActivity(), workout, false)) {
            refreshStartButton();
        } else {
            // Trace: a first failure raises retryCount from 0 to 1 and tries again. After the
            // third retry fails, retryCount is 3, so the toast is shown and the button is
            // restored.
            if (retryCount < MAX_RETRY) {
                Log.i(TAG, "download retry");
                retryCount++;
                presenter.downloadWorkout(getActivity(), workout);
            } else {
                Toast.makeText(MainApplication.getInstance(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
                // The toast uses the application context, so it is shown even when detached. The
                // views are reset only while attached.
                if (getActivity() != null) {
                    progressBar.setVisibility(View.GONE);
                    startTrainTextView.setVisibility(View.VISIBLE);
                    startTrainTextView.setText(R.string.start_load);
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils.show(getActivity(), error.getMessage());
    }

    @Override
    public void onDownloadFinished() {
        // These two callbacks serve the single-action download started in onItemClick, where the
        // dialog was created.
        progressDialog.dismiss();
        // Opens the preview at the row clicked before the download.
        WorkoutPreviewActivity.start(getActivity(), 1, workout, lastClickedIndex);
    }

    @Override
    public void onDownloadError(String message) {
        progressDialog.dismiss();
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.show(getActivity(), message);
    }
}
