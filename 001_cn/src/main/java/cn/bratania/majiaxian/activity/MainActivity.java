/*
 * Runs the app's home screen. A three-page pager is kept in step with a radio group, and the title
 * bar's text and buttons change with the page. The current training plan is fetched over HTTP,
 * stored on the shared application object and announced through EventBus. Login, plan selection,
 * plan completion and retry events each trigger a fresh fetch. onCreate sets up the pager, starts
 * the first fetch when logged in, registers for events and starts push, and onDestroy unregisters.
 * Cancelling a plan deletes it on the server and then refetches.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.adapter.FragmentAdapter;
import cn.bratania.majiaxian.constant.MessageEvent;
import cn.bratania.majiaxian.helper.MobClickAgentHelper;
import cn.bratania.majiaxian.model.TrainMainPageInfo;
import cn.bratania.majiaxian.network.HttpRequestListener;
import cn.bratania.majiaxian.network.HttpUtil;
import cn.bratania.majiaxian.utils.PreferencesUtils;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MainActivity extends BaseTitleActivity {

    @ViewInject(value = R.id.radioGroup)
    private RadioGroup radioGroup;
    @ViewInject(value = R.id.viewPager)
    private ViewPager viewPager;
    /**
     * Created on the first tap of button 2 while the plan page is checked, then reused. The popup
     * item handlers below dismiss it without a null check, so they rely on it having been created.
     */
    private PopupWindow popupWindow;
    FragmentManager fragmentManager;
    private MainApplication application;
    /**
     * Shared by every fetch. It is reset to zero only on success, so once it reaches the maximum,
     * later fetches started by events get a single attempt each.
     */
    private int updateMainTrainPageInfoRetryCount = 0;
    /**
     * Each retry chain is one request plus up to five retries, so at most six requests are made
     * when the count starts at 0.
     */
    private final int MAX_UPDATE_MAIN_TRAIN_PAGE_INFO_RETRY_COUNT = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTitleBackgroundResource(R.color.base);
        setNavBtn(R.drawable.home_activity, 0);
        setTitle(R.string.app_name);
        getTitleView().setTextColor(Color.WHITE);

        ImageButton leftImageButton = getLeftImageButton();
        // Pulses the left button between 30% and full opacity. With a reverse repeat of 800 ms
        // each way, one full fade cycle takes 1.6 s and runs until the view is cleared.
        AlphaAnimation briefAnimation = new AlphaAnimation(0.3F, 1.0F);
        briefAnimation.setDuration(800);
        briefAnimation.setRepeatMode(Animation.REVERSE);
        briefAnimation.setRepeatCount(Animation.INFINITE);
        leftImageButton.startAnimation(briefAnimation);

        fragmentManager = getSupportFragmentManager();
        application = MainApplication.getInstance();
        viewPager.setAdapter(new FragmentAdapter(fragmentManager));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onRadioGroupCheckedChange, which sets the pager back
                // to this same position. This keeps the tabs and pages in step whichever side
                // changed first.
                radioGroup.check(radioGroup.getChildAt(position).getId());
                switch (position) {
                    case 0:
                        setNavBtn(R.drawable.home_activity, R.drawable.home_badge);
                        setTitle(R.string.train_plan);
                        break;
                    case 1:
                        setNavBtn(R.drawable.home_activity, 0);
                        setTitle(R.string.app_name);
                        break;
                    case 2:
                        setNavBtn(R.drawable.home_activity, 0);
                        setTitle(R.string.me);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the middle page, whose app-name title matches the one set above.
        viewPager.setCurrentItem(1);

        // When not logged in, no fetch happens here; the LoginComplete event handler starts it
        // later.
        if (MainApplication.isLogin())
            updateTrainMainPageInfo(PreferencesUtils.getString(this, "uid"));

        UmengUpdateAgent.update(this);

        // EventBus delivers to the onEvent methods below only while the activity is registered.
        // The matching unregister in onDestroy stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);

        //启动信鸽推送
        XGPushConfig.enableDebug(getApplicationContext(), true);
        XGPushManager.registerPush(getApplicationContext());
        Intent intent = new Intent( getApplicationContext(), XGPushService.class );
        startService(intent);
    }

    @Override
    protected void HandleTitleBarEvent(int buttonId, View v) {
        if (buttonId == 1) {
            MainApplication.getInstance();
            if (MainApplication.isLogin()) {
                WebBrowserActivity.startWithUrl(String.format("http://api.fitness.example/keepfit_api/Badge/Badge/index?uid=%s&v=130&app=majiaxian", PreferencesUtils.getString(this, "uid")), getString(R.string.badge_title), true, "徽章兑换");
            } else {
                startActivity(LoginActivity.class);
            }

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            MobClickAgentHelper.onEvent("main_statistics_click");
        } else if (buttonId == 2) {
            MainApplication.getInstance();
            if (MainApplication.isLogin()) {
                // A null plan means no fetch has succeeded yet. The else branch shows a network
                // error and posts ReUpdateMainTrainPageInfo, which this activity handles itself to
                // start a new fetch.
                if (this.application.trainMainPageInfo != null) {
                    int checkId = radioGroup.getCheckedRadioButtonId();
                    switch (checkId) {
                        case R.id.radioButtonTrainPlan:
                            if (this.popupWindow == null) {
                                View popupWindowView = View.inflate(this, R.layout.plan_popup_window, null);
                                this.popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                this.popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.title));
                                this.popupWindow.setOutsideTouchable(true);
                                this.popupWindow.setFocusable(true);
                            }
                            ViewGroup parent1 = (ViewGroup) v.getParent().getParent();
                            // Aligns the popup's right edge with the parent's right edge. For
                            // example, a 720 px wide parent and a 300 px wide popup give an x
                            // offset of 420.
                            int offsetX = parent1.getMeasuredWidth() - this.popupWindow.getContentView().getMeasuredWidth();
                            this.popupWindow.showAsDropDown(parent1, offsetX, 0);
                            break;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent.ReUpdateMainTrainPageInfo());
                }
            } else {
                startActivity(LoginActivity.class);
            }
            // Runs after either branch, including when only the popup was shown.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-delivering the activity always returns the pager to the middle page.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnRadioGroupCheckedChange(value = R.id.radioGroup)
    public void onRadioGroupCheckedChange(RadioGroup group, int checkedId) {
        int childCount = group.getChildCount();
        // If no child matches checkedId, index stays at childCount, one past the last child.
        int index = childCount;
        for (int i = 0; i < childCount; i++) {
            View view = group.getChildAt(i);
            if (view.getId() == checkedId) {
                index = i;
                break;
            }
        }
        viewPager.setCurrentItem(index);
    }

    //更新计划信息
    private void updateTrainMainPageInfo(final String uid) {
        // On success, the result replaces the shared plan on the application object, and the
        // completion event lets other screens redraw. On failure, it calls itself again until the
        // retry count reaches the maximum.
        String url = String.format("http://api.fitness.example/sports/sport/majiaxian/curplan/%s", uid);
        HttpUtil.get(url, TrainMainPageInfo.class, new HttpRequestListener<TrainMainPageInfo>() {
            @Override
            public void onSuccess(TrainMainPageInfo trainMainPageInfo) {
                updateMainTrainPageInfoRetryCount = 0;
                application.trainMainPageInfo = trainMainPageInfo;
                EventBus.getDefault().post(new MessageEvent.UpdateTrainMainPageInfoComplete());
            }

            @Override
            public void onFail() {
                if (updateMainTrainPageInfoRetryCount < MAX_UPDATE_MAIN_TRAIN_PAGE_INFO_RETRY_COUNT) {
                    updateMainTrainPageInfoRetryCount++;
                    updateTrainMainPageInfo(uid);
                }
            }
        });
    }

    public void onPlanListItemClick(View view) {
        MobClickAgentHelper.onEvent("all_plan_list");
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, PlanListActivity.class);
        // Extra value 0 requests the list of all plans, while onFinishedPlanListItemClick passes 1
        // for finished plans.
        intent.putExtra("plan_list_class", 0);
        startActivity(intent);
        popupWindow.dismiss();
    }

    public void onFinishedPlanListItemClick(View view) {
        MobClickAgentHelper.onEvent("finished_plan_list");
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, PlanListActivity.class);
        intent.putExtra("plan_list_class", 1);
        startActivity(intent);
        popupWindow.dismiss();
    }

    public void onIntroImageClick(View view) {
        // The title and URL are read from view tags set elsewhere. If either is empty, nothing
        // opens, but the analytics event is still logged.
        String title = (String) view.getTag(R.id.title);
        String introUrl = (String) view.getTag(R.id.intro_image);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(introUrl)) {
            WebBrowserActivity.startWithUrl(introUrl, title, false, "");
        }

        MobClickAgentHelper.onEvent("intro_course");
    }

    public void onStopCurrentPlanItemClick(View view) {
        MobClickAgentHelper.onEvent("cancel_current_plan");
        if (this.application.trainMainPageInfo != null) {
            final int id = this.application.trainMainPageInfo.getUser_plan_id();
            // A user_plan_id of zero or less is treated as having no current plan, so a toast is
            // shown instead of the confirmation dialog.
            if (id > 0) {
                final SweetAlertDialog dialog = new SweetAlertDialog(MainActivity.this, 6);
                dialog.setTitleText(getString(R.string.cancel_plan_msg));
                dialog.showCancelButton(true);
                dialog.setCancelText(getString(R.string.cancel));
                dialog.setConfirmText(getString(R.string.cancel_plan_confirm));
                dialog.setCancelable(true);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Passes the dialog's feedback text to cancelPlan, which substitutes a
                        // default when the text is empty.
                        cancelPlan(id, sweetAlertDialog.getFeedbackText());
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                Toast.makeText(this, R.string.no_plan, Toast.LENGTH_LONG).show();
            }
        }
        // The popup is dismissed on every path, including when no plan has been loaded.
        popupWindow.dismiss();
    }

    private void cancelPlan(int planId, String feedback) {
        // Null or empty feedback is replaced with the default string before encoding.
        if (feedback == null || TextUtils.isEmpty(feedback)) {
            feedback = getString(R.string.default_feedback);
        }
        try {
            // URL-encodes the feedback for the query string, so "too hard" becomes "too+hard". If
            // UTF-8 is unsupported, the default string is sent unencoded instead.
            feedback = URLEncoder.encode(feedback, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            feedback = getString(R.string.default_feedback);
            e.printStackTrace();
        } finally {
            // Placed in finally, so the delete request is sent whether or not the encoding
            // succeeded.
            String url = String.format("http://api.fitness.example/sports/sport/majiaxian/plan/%s/%d?feedback=%s", PreferencesUtils.getString(this,
                    "uid"), planId, feedback);
            HttpUtil.delete(url, String.class, new HttpRequestListener<String>() {

                @Override
                public void onSuccess(String string) {
                    // 重新更新训练计划信息
                    updateTrainMainPageInfo(PreferencesUtils.getString(MainActivity.this, "uid"));
                }

                @Override
                public void onFail() {
                    Toast.makeText(MainActivity.this, R.string.stop_plan_failed, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Each of these four handlers refetches the plan using the uid stored in preferences. EventBus
     * selects the handler by the parameter's event type.
     */
    public void onEvent(MessageEvent.LoginComplete event) {
        updateTrainMainPageInfo(PreferencesUtils.getString(this, "uid"));
    }

    public void onEvent(MessageEvent.SelectPlanComplete event) {
        updateTrainMainPageInfo(PreferencesUtils.getString(this, "uid"));
    }

    public void onEvent(MessageEvent.FinishPlan event) {
        updateTrainMainPageInfo(PreferencesUtils.getString(this, "uid"));
    }

    public void onEvent(MessageEvent.ReUpdateMainTrainPageInfo event) {
        updateTrainMainPageInfo(PreferencesUtils.getString(this, "uid"));
    }
}
