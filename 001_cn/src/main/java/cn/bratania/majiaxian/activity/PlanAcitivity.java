/*
 * Loads a training plan from the server and shows one pager page per plan day with a tab
 * indicator, plus a single start button whose action depends on state. Without an applied plan
 * (userPlanId not above 0) the button applies the plan. With one, it first downloads any missing
 * action videos for the current day, or else opens the training screen for the current course,
 * stepping past rest entries. Progress lives in shared fields: currentDayIndex, currentCourseIndex
 * and the download counters. EventBus events (download complete, select plan complete or fail,
 * finish course) arrive in the onEvent handlers, which update those fields and redraw the button
 * through updateStartTrainTextView. Most methods read planInfo, which stays null until
 * updatePlanDetail succeeds.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.adapter.PlanFragmentAdapter;
import cn.bratania.majiaxian.cache.ContentCache;
import cn.bratania.majiaxian.constant.MessageEvent;
import cn.bratania.majiaxian.db.RecordsDB;
import cn.bratania.majiaxian.fragment.PlanCourseFragment;
import cn.bratania.majiaxian.helper.MobClickAgentHelper;
import cn.bratania.majiaxian.model.ActionInfo;
import cn.bratania.majiaxian.model.CourseDetailInfo;
import cn.bratania.majiaxian.model.CourseInfo;
import cn.bratania.majiaxian.model.PlanDetailInfo;
import cn.bratania.majiaxian.model.PlanInfo;
import cn.bratania.majiaxian.model.TrainMainPageInfo;
import cn.bratania.majiaxian.network.HttpRequestListener;
import cn.bratania.majiaxian.network.HttpUtil;
import cn.bratania.majiaxian.utils.PreferencesUtils;
import cn.bratania.majiaxian.utils.TimeUtil;
import cn.bratania.majiaxian.utils.VideoFileUtil;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.viewPagerIndicator.lib.CustomTabPageIndicator;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives course-row clicks from the day fragments and page changes from the indicator, so
 * swiping to another day hides or shows the start button.
 */
public class PlanAcitivity extends BaseTitleActivity implements PlanCourseFragment.OnPlanCourseFragmentClickListener,ViewPager.OnPageChangeListener
{
   @ViewInject(R.id.viewPager)
   private ViewPager                 viewPager;
   @ViewInject(R.id.startTrainTextView)
   private TextView                  startTrainTextView;
   @ViewInject(R.id.startTrainFrameLayout)
   FrameLayout                       startTrainFrameLayout;
   @ViewInject(R.id.pageIndicator)
   private CustomTabPageIndicator    pageIndicator;
   @ViewInject(R.id.progressBar)
   private ProgressBar               progressBar;
   @ViewInject(R.id.loadingProgressBar)
   private ProgressBar               loadingProgressBar;
   @ViewInject(R.id.loadingTextView)
   private TextView                  loadingTextView;
   @ViewInject(R.id.loadingStatusLinearLayout)
   private LinearLayout              loadingStatusLinearLayout;

   /**
    * Course list of the day at currentDayIndex, set when the plan loads and again after the plan
    * is applied.
    */
   private ArrayList<CourseInfo>     currentDayCourseInfos;
   /**
    * URLs of the current day's action videos with no local file; rebuilt by
    * checkPendingDownloadVideos, and each successful download removes its URL.
    */
   private ArrayList<String>         pendingDownloadVideos;
   private PlanFragmentAdapter       planFragmentAdapter;
   private PlanInfo                  planInfo ;

   // 是否从计划列表入口进入
   private boolean                   isStartFromPlanList   = false;
   /**
    * Starts at MAX_VALUE until the first check sets it to the pending list size. Each download
    * callback counts it down, and at zero it is reset to the remaining list size.
    */
   private int                       totalPendingDownloadCount = Integer.MAX_VALUE;
   private int                       downloadFailedCount = 0;
   /**
    * Day the plan is on according to the server; stays -1 until the plan loads. selectedDayIndex
    * is the page currently viewed.
    */
   private int                       currentDayIndex = -1;
   /**
    * Position, in the current day's course list, of the entry the start button acts on.
    */
   private int                       currentCourseIndex    = 0;
   private int                       currentDayCourseCount = 0;
   private int                       planId;
   /**
    * A value above 0 means the user has applied this plan; almost every branch below tests for
    * this.
    */
   private int                       userPlanId;    //apply得到，是计划表中的id
   private boolean                   needDownloadVideo = false;
   private int                       selectedDayIndex = 0;
   private boolean                   isTrainFinished = false;

   @Override
   protected void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_plan_ex);

      // Both ids default to -1 when the extra is missing, so a missing userPlanId makes
      // updatePlanDetail request the plan by planId instead.
      userPlanId = getIntent().getIntExtra("userPlanId", -1);
      planId = getIntent().getIntExtra("planId", -1);
      isStartFromPlanList = getIntent().getBooleanExtra("isStartFromPlanList", false);

      setTitleBackgroundResource(R.color.base);
      setNavBtn(R.drawable.back, "", 0, "");
      setTitle(getIntent().getStringExtra("planName"));
      getTitleView().setTextColor(Color.WHITE);

      pendingDownloadVideos = new ArrayList<String>();
      // The pager and button are filled in only in the success callback of this request.
      updatePlanDetail();

      // Lets the onEvent handlers below receive download, plan-selection and finish-course events;
      // onDestroy undoes it.
      EventBus.getDefault().register(this);

   }

   @Override
   protected void onResume()
   {
      super.onResume();
   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();

      EventBus.getDefault().unregister(this);
      // The adapter is registered only in the load success path, so it is unregistered only if
      // that registration happened.
      if (EventBus.getDefault().isRegistered(planFragmentAdapter))
      {
         EventBus.getDefault().unregister(planFragmentAdapter);
      }
   }

   @Override
   protected void onStart()
   {
      super.onStart();
   }

   @Override
   public void onPause()
   {
      super.onPause();
   }

   @Override
   protected void HandleTitleBarEvent(final int buttonId, final View v)
   {
      switch (buttonId)
      {
         // Button id 1 closes the screen; other ids are ignored.
         case 1:
            finish();

            break;
         default:
            break;

      }
   }

   private void updatePlanDetail()
   {
      String planPath;
      // With an applied plan, the per-user detail is requested by uid and userPlanId; otherwise
      // the plan template is requested by planId.
      if(userPlanId > 0){
         planPath = String.format("http://api.sportsapp.example/sports/sport/majiaxian/plandetail/%s/%d", PreferencesUtils.getString(PlanAcitivity.this, "uid"), userPlanId);
      }else{
         planPath = String.format("http://api.sportsapp.example/sports/sport/majiaxian/planinfo/%d", planId);
      }
      HttpUtil.get(planPath, PlanInfo.class, new HttpRequestListener<PlanInfo>()
      {
         @Override
         public void onSuccess(PlanInfo info)
         {
            planInfo = info;
            // set the current day
            selectedDayIndex = currentDayIndex = planInfo.getNowdayindex();
            currentDayCourseInfos = planInfo.getPlanDetail().get(currentDayIndex).getCourses();
            currentDayCourseCount = currentDayCourseInfos.size();

            viewPager.setVisibility(View.VISIBLE);
            loadingStatusLinearLayout.setVisibility(View.GONE);
            planFragmentAdapter = new PlanFragmentAdapter(PlanAcitivity.this, getSupportFragmentManager(), info.getDays(), info.getNowdayindex());
            viewPager.setAdapter(planFragmentAdapter);
            pageIndicator.setViewPager(viewPager, planInfo.getNowdayindex());
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setOnPageChangeListener(PlanAcitivity.this);

            // Must run after planInfo and currentDayIndex are set, because it reads that day's
            // courses.
            currentCourseIndex = getInitialCourseIndex();
            // userPlanId > 0 : 表示是从指导训练入口进来的，或者已经选择了训练计划
            // else : 从没有选择训练计划的入口进来的
            updateStartTrainTextView();

            // The adapter can only be registered once it exists, which is here.
            EventBus.getDefault().register(planFragmentAdapter);
         }

         @Override
         public void onFail()
         {
            // On failure the loading area stays on screen with an error text in place of the
            // spinner.
            loadingTextView.setText(getString(R.string.load_error));
            loadingProgressBar.setVisibility(View.INVISIBLE);
         }
      });

   }

   // 从当天训练计划中数组的第一项开始遍历，找出为获取训练时间的即为初始训练指导
   public int getInitialCourseIndex()
   {
      int index = -1;
      ArrayList<CourseInfo> courseInfos= planInfo.getPlanDetail().get(currentDayIndex).getCourses();
      // The list size serves as the "not found" marker, so the method returns the first course
      // with a positive id and zero percent. Example: [id 5 at 100%, rest id -1, id 7 at 0%] gives
      // 2.
      index = courseInfos.size();
      for(int i=0; i<courseInfos.size(); i++)
      {
         CourseInfo courseInfo = courseInfos.get(i);
         if(courseInfo.getId() > 0 && courseInfo.getPercent() == 0)
         {
            index = i;
            break;
         }
      }

      // When every course is done, the search falls back to the last entry. A 3-entry list leaves
      // 3, which becomes 2; an empty list gives -1.
      if(index == courseInfos.size())
      {
         index-- ;
      }

      return index;
   }

   private void checkPendingDownloadVideos(){
      // Does nothing before the plan has loaded, so the counters keep their earlier values
      // (MAX_VALUE for the total at first).
      if(planInfo != null){
         ArrayList<PlanDetailInfo> planDetailInfos= planInfo.getPlanDetail();
         PlanDetailInfo planDetailInfo = planDetailInfos.get(currentDayIndex);
         ArrayList<CourseInfo> courseInfos= planDetailInfo.getCourses();
         // Only the current day's videos are checked, never the day being viewed.
         pendingDownloadVideos.clear();

         for(final CourseInfo courseInfo: courseInfos)
         {
            CourseDetailInfo courseDetailInfo = courseInfo.getCourseDetailInfo();
            // Entries with no detail, or with id -1, have no videos to fetch.
            if(courseDetailInfo == null || courseInfo.getId() == -1)
            {
               continue;
            }
            ArrayList<ActionInfo> actionInfos = courseDetailInfo.getActions();
            for(ActionInfo actionInfo: actionInfos){
               // Actions with a negative id are skipped.
               if(actionInfo.getActionId() >= 0){
                  String videoUrl = actionInfo.getVideoUrl();
                  if(! VideoFileUtil.exists(this, videoUrl)){
                     pendingDownloadVideos.add(videoUrl);
                  }
               }
            }
         }

         // Resets the countdown used by the download callbacks and clears failures, so each new
         // check starts a fresh round.
         totalPendingDownloadCount = pendingDownloadVideos.size();
         downloadFailedCount = 0;
      }
   }

   private void downloadVideos(){
      // Starts one request per pending URL. Completion of the whole round is detected in the
      // callbacks, not here.
      downloadFailedCount = 0;
      for(final String videoUrl: pendingDownloadVideos){
         downloadVideo(videoUrl);
      }
   }

   private void downloadVideo(final String videoUrl){
      // Files are written under the app's files directory with a .tmp suffix and renamed only on
      // success, so the final name appears only after a download completes.
      final String targetPath = getFilesDir() + "/videos_cache/";
      // The file name is the last path segment of the URL, for example ".../v/push.mp4" gives
      // "push.mp4".
      final String name = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());
      HttpUtil.download(videoUrl, targetPath + name + ".tmp",new HttpRequestListener<File>()
      {
         @Override
         public void onSuccess(File file)
         {
            file.renameTo(new File(targetPath + name));
            pendingDownloadVideos.remove(videoUrl);
            // Every callback, success or failure, counts down once. After N callbacks the round is
            // over, and the event makes onEvent redraw the button. Example: 3 pending with 1
            // failure reaches 0 after three callbacks and is reset to 1.
            totalPendingDownloadCount--;
            if(totalPendingDownloadCount == 0){
               // restore the value
               totalPendingDownloadCount = pendingDownloadVideos.size();
               MessageEvent.DownloadVideoComplete event = new MessageEvent.DownloadVideoComplete();
               EventBus.getDefault().post(event);
            }
         }
         @Override
         public void onFail()
         {
            totalPendingDownloadCount--;
            // A failed URL stays in pendingDownloadVideos, so the next check or click includes it
            // again.
            downloadFailedCount++;
            Toast.makeText(PlanAcitivity.this, "download video failed ", Toast.LENGTH_LONG).show();
            if(totalPendingDownloadCount == 0){
               // restore the value
               totalPendingDownloadCount = pendingDownloadVideos.size();
               MessageEvent.DownloadVideoComplete event = new MessageEvent.DownloadVideoComplete();
               EventBus.getDefault().post(event);
            }
         }
      });
   }

   public void setStartTrainFrameLayoutVisibility(int visibility){
      startTrainFrameLayout.setVisibility(visibility);
   }

   /**
    * Button rules: hidden while viewing a day other than the current one, or when the current day
    * is empty. Without an applied plan it shows choose-plan. Otherwise the label follows
    * currentCourseIndex.
    */
   private void updateStartTrainTextView(){
      if(userPlanId > 0){
         if(selectedDayIndex != currentDayIndex){
            startTrainFrameLayout.setVisibility(View.GONE);
         }else{
            List<CourseInfo> courseInfos = planInfo.getPlanDetail().get(currentDayIndex).getCourses();
            if(courseInfos.size() == 0){
               startTrainFrameLayout.setVisibility(View.GONE);
            }else{
               startTrainFrameLayout.setVisibility(View.VISIBLE);
               // This call rescans local files each time the button is redrawn.
               boolean needDownloadVideo = needDownloadVideo();
               progressBar.setVisibility(View.INVISIBLE);
               startTrainTextView.setVisibility(View.VISIBLE);

               // Example with 4 courses: index 0 shows start, or load if videos are missing. Index
               // 1 or 2 shows continue without checking videos; the click handler still checks
               // before launching. Index 3 shows finished once its percent is above 0.
               if(currentCourseIndex == 0){
                  if(needDownloadVideo){
                     startTrainTextView.setText(R.string.start_load);
                  }else{
                     startTrainTextView.setText(R.string.start_train);
                  }
               }else if(currentCourseIndex < currentDayCourseCount- 1){
                  startTrainTextView.setText(getString(R.string.continue_train));
               }else{
                  // check whether finished
                  if(currentDayCourseInfos.get(currentCourseIndex).getPercent() > 0) {
                     startTrainFrameLayout.setVisibility(View.VISIBLE);
                     // Clicks on the text view are disabled once the last course is done.
                     startTrainTextView.setClickable(false);
                     startTrainTextView.setText(getText(R.string.finished));
                  } else {
                     if (needDownloadVideo) {
                        startTrainTextView.setText(R.string.start_load);
                     } else {
                        startTrainTextView.setText(getString(R.string.continue_train));
                     }
                  }
               }
            }
         }
      }else{
         startTrainFrameLayout.setVisibility(View.VISIBLE);
         startTrainFrameLayout.setVisibility(View.VISIBLE);
         progressBar.setVisibility(View.INVISIBLE);
         startTrainTextView.setText(getString(R.string.choose_plan));
      }
   }

   /**
    * Ends a download round, replacing the spinner with a start or load label.
    */
   public void onEvent(MessageEvent.DownloadVideoComplete event)
   {
      updateStartTrainTextView();
   }

   /**
    * The applied plan's id comes from the planInfo that selectPlan stored. The indicator then
    * jumps back to the first day.
    */
   public void onEvent(MessageEvent.SelectPlanComplete event)
   {
      userPlanId = getPlanInfo().getUser_plan_id();
      updateStartTrainTextView();
      pageIndicator.setCurrentItem(0);
   }

   /**
    * Restores the button that the click handler replaced with a spinner.
    */
   public void onEvent(MessageEvent.SelectPlanFail event)
   {
      startTrainTextView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
      startTrainTextView.setText(getString(R.string.choose_plan));
   }


   public void onEvent(MessageEvent.FinishCourse event)
   {
      // sortNo is treated as the finished course's position in the current day's list.
      final int sortNo = event.sortNo;
      currentCourseIndex = sortNo;
      // Example with 4 courses: sortNo 1 moves on to index 2, while sortNo 3 posts FinishPlan and
      // leaves the index at 3.
      if(currentCourseIndex < currentDayCourseCount- 1){
         currentCourseIndex++;
         CourseInfo courseInfo = currentDayCourseInfos.get(currentCourseIndex);
         // Reaching a rest entry opens a record with the current time and a zero end time. Its id
         // is kept in ContentCache.recordId so the click handler can close it when the rest ends.
         if(courseInfo.getId() <= 0){
            ContentCache.recordId = RecordsDB.getInstance(MainApplication.getInstance()).insertRecord(courseInfo.getId(),
                    TimeUtil.getCurrentTimestamp(), 0L, PreferencesUtils.getString(PlanAcitivity.this, "uid", "0"), '0', userPlanId, currentDayIndex, currentCourseIndex);
         }
      } else {
         EventBus.getDefault().post(new MessageEvent.FinishPlan());
      }

      updateStartTrainTextView();
   }

   private void selectPlan(){
      TrainMainPageInfo trainMainPageInfo = MainApplication.getInstance().trainMainPageInfo;
      // When the app's main-page info already holds a plan id, a second plan is refused. The fail
      // event restores the button.
      if(trainMainPageInfo != null && trainMainPageInfo.getPlan_id() > 0){
         Toast.makeText(this, getString(R.string.cannot_select_multi_plans), Toast.LENGTH_LONG).show();
         EventBus.getDefault().post(new MessageEvent.SelectPlanFail());
      }else{
         HashMap<String, String> map = new HashMap<String, String>();
         map.put("uid", PreferencesUtils.getString(PlanAcitivity.this, "uid"));
         map.put("planid", "" + planId);
         HttpUtil.post("http://api.sportsapp.example/sports/sport/majiaxian/plan", map, PlanInfo.class, new HttpRequestListener<PlanInfo>()
         {
            @Override
            public void onSuccess(PlanInfo info)
            {
               planInfo = info;
               // currentDayIndex still comes from the earlier load of this plan.
               currentDayCourseInfos = planInfo.getPlanDetail().get(currentDayIndex).getCourses();
               userPlanId = planInfo.getUser_plan_id();
               Toast.makeText(PlanAcitivity.this, R.string.select_plan_success, Toast.LENGTH_LONG).show();
               // The event reaches this activity's own handler, which takes the new userPlanId and
               // redraws the button.
               EventBus.getDefault().post(new MessageEvent.SelectPlanComplete());
            }

            @Override
            public void onFail()
            {
               Toast.makeText(PlanAcitivity.this, R.string.select_plan_failed, Toast.LENGTH_LONG).show();
               EventBus.getDefault().post(new MessageEvent.SelectPlanFail());
            }
         });
      }
   }

   @OnClick(R.id.startTrainTextView)
   public void onStartTrainTextViewClick(View view){
      MobClickAgentHelper.onEvent("start_plan");
      // There are three paths: fetch missing videos, start the current entry, or apply the plan.
      if(userPlanId > 0){
         // Downloads take priority: the spinner stays until DownloadVideoComplete arrives.
         if(needDownloadVideo()){
            startTrainTextView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            downloadVideos();
         }else{
            // The entry at currentCourseIndex decides what to launch.
            CourseInfo courseInfo = planInfo.getPlanDetail().get(currentDayIndex).getCourses().get(currentCourseIndex);
            // The current entry is a rest. Its record is closed and the index moves on to the
            // course after it, if there is one.
            if(courseInfo.getId() <= 0){
               // update database
               RecordsDB.getInstance(MainApplication.getInstance()).updateEndTime(ContentCache.recordId, '1');

               // 结束休息时，跳入到下一个训练
               if(currentCourseIndex < planInfo.getPlanDetail().get(currentDayIndex).getCourses().size() - 1){
                  // When the rest is not the last entry, the next entry is launched below. A rest
                  // at the end leaves courseInfo as the rest, so nothing launches.
                  currentCourseIndex ++;
                  courseInfo = planInfo.getPlanDetail().get(currentDayIndex).getCourses().get(currentCourseIndex);
               }
               // Posted after the index has moved past the rest.
               EventBus.getDefault().post(new MessageEvent.RestComplete());
            }

            // The entry is stored app-wide for the next screen to read, even when it is a rest.
            MainApplication.getInstance().currentCourseInfo = courseInfo;
            if(courseInfo.getId() > 0){
               Intent intent = new Intent();
               intent.putExtra("isPlanCourse", true);
               intent.putExtra("day_index", currentDayIndex);
               // The next screen gets the course's sort_no rather than its list position.
               intent.putExtra("sort_no", courseInfo.getSort_no());
               intent.putExtra("user_plan_id", planInfo.getUser_plan_id());
               intent.setClass(PlanAcitivity.this, TrainRestActivity.class);
               startActivity(intent);
            }
         }

      }else{
         // The spinner shown here is cleared by the SelectPlanComplete or SelectPlanFail handler.
         startTrainTextView.setVisibility(View.INVISIBLE);
         progressBar.setVisibility(View.VISIBLE);
         selectPlan();
      }

   }

   public PlanInfo getPlanInfo()
   {
      return planInfo;
   }

   public boolean isStartFromPlanList(){
      return isStartFromPlanList;
   }

   public boolean isCurrentDay(int planDayIndex){
      // Always false without an applied plan, even when the index matches.
      return userPlanId > 0 && (currentDayIndex == planDayIndex);
   }

   public int getCurrentDayIndex(){
      // Returns -1 when no plan is applied, so callers cannot tell which day is current.
      return userPlanId > 0 ? currentDayIndex : -1;
   }

   public ArrayList<CourseInfo> getCourseInfos(int planDayIndex){
      // Reads planInfo, so this is only usable after the plan has loaded.
      return planInfo.getPlanDetail().get(planDayIndex).getCourses();
   }

   /**
    * 重新检查当天待下载的视频，仍有待下载或下载失败的视频时返回true
    * */
   public boolean needDownloadVideo(){
      // Once planInfo is loaded, the check resets downloadFailedCount to 0, so the result reduces
      // to whether any video file is missing. Before the load it returns MAX_VALUE + 0 > 0, which
      // is true.
      checkPendingDownloadVideos();
      return (totalPendingDownloadCount + downloadFailedCount) > 0;
   }

   @Override
   public void onCourseItemClick(int planDayIndex, int position)
   {
      // A row from any day can be opened; rows with id 0 or below are stored but open nothing.
      CourseInfo courseInfo = planInfo.getPlanDetail().get(planDayIndex).getCourses().get(position);
      MainApplication.getInstance().currentCourseInfo = courseInfo;
      if(courseInfo.getId() > 0){
         Intent intent = new Intent();
         intent.putExtra("isPlanCourse", true);
         intent.setClass(PlanAcitivity.this, CourseActivity.class);
         startActivity(intent);
      }
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
   {

   }

   @Override
   public void onPageSelected(int position)
   {
      // Updates the viewed page; the button is hidden unless this equals currentDayIndex.
      selectedDayIndex = position;
      updateStartTrainTextView();
   }

   @Override
   public void onPageScrollStateChanged(int state)
   {

   }

   public void onStartMainPageTextViewClick(View view){
      // Opens the main screen and records an analytics event.
      startActivity(MainActivity.class);
      MobClickAgentHelper.onEvent("start_main_page");

   }

   public void onLeftLogoClick(View view){
      String title;
      String contentText;
      String downloadUrl;
      // The package name decides which of two promoted apps the dialog offers.
      if(getPackageName().contains("majiaxian")){
         title = getString(R.string.ranzhijun);
         contentText = getString(R.string.ranzhijun_desc);
         downloadUrl = "http://openbox.mobilem.360.cn/index/d/sid/2428988";
      }else{
         title = getString(R.string.majiaxian);
         contentText = getString(R.string.majiaxian_desc);
         downloadUrl = "http://openbox.mobilem.360.cn/index/d/sid/2583739";
      }
      showDownloadAlertDialog(title, contentText, downloadUrl);
      MobClickAgentHelper.onEvent("left_logo");
   }

   public void onRightLogoClick(View view){
      String downloadUrl;
      downloadUrl = "http://openbox.mobilem.360.cn/index/d/sid/1629577";
      showDownloadAlertDialog(getString(R.string.plank), getString(R.string.plank_desc), downloadUrl);
      MobClickAgentHelper.onEvent("right_logo");

   }

   /**
    * On confirm, the given URL is opened with a VIEW intent and the dialog is dismissed.
    */
   private void showDownloadAlertDialog(String title, String contentText, final String downLoadUrl){
      SweetAlertDialog dialog = new SweetAlertDialog(this);
      dialog.setTitleText(title);
      dialog.setContentText(contentText);
      dialog.showCancelButton(true);
      dialog.setCancelText(getString(R.string.cancel));
      dialog.setConfirmText(getString(R.string.download));
      dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
      {
         @Override
         public void onClick(SweetAlertDialog sweetAlertDialog)
         {
            Intent intent= new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(downLoadUrl);
            intent.setData(content_url);
            startActivity(intent);
            sweetAlertDialog.dismiss();
         }
      });

      dialog.show();
   }
}
