/*
 * Settings screen that shows the app version and account binding, offers logout and cache
 * clearing, and holds switches for push reminders and a loop mode. Switch states are kept in
 * preferences: restoreSwitchStates copies them onto the switches, and onCheckedChanged writes them
 * back and, for the three push switches, also tells the SettingPresenter. The presenter is created
 * in onCreate, but it is attached and asked for the server push config only in initViews, after
 * the views are injected. showPushConfig stores the server values and restores the switches again.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.model.PushConfigInfo;
import cn.bratania.majiaxian.ui.presenter.SettingPresenter;
import cn.bratania.majiaxian.ui.view.PushConfigView;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.echo.common.util.AppInfoUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setting_layout) public class SettingActivity extends BaseMaterialActivity implements CompoundButton.OnCheckedChangeListener, PushConfigView {

    @ViewById(R.id.versionTextView) TextView versionTextView;
    @ViewById(R.id.bindTextView) TextView bindTextView;
    @ViewById(R.id.starSwitchButton) SwitchButton starSwitchButton;
    @ViewById(R.id.yingjiSwitchButton) SwitchButton yingjiSwitchButton;
    @ViewById(R.id.followSwitchButton) SwitchButton followSwitchButton;
    @ViewById(R.id.toolbar) Toolbar toolbar;
    @ViewById(R.id.commentSwitchButton) SwitchButton commentSwitchButton;
    /**
     * Created in onCreate, attached in initViews and detached in onDestroy.
     */
    SettingPresenter pushPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      pushPresenter = new SettingPresenter();
  }

  @Override
  protected void onDestroy(){
      super.onDestroy();
      pushPresenter.detachView();

  }

  @Click(R.id.logouTextView) void onLogoutClicked() {

        // Logout runs only when a user is logged in. The session is ended, the API manager
        // released and a LoginEvent posted, then a delayed progress dialog appears whose dismiss
        // listener receives this activity.
        if(MainApplication.isLoggedIn()) {
            MainApplication.getInstance().logout();
            ApiManager.getInstance().release();
            EventBus.getDefault().post(new Events.LoginEvent());
            DialogHelper.showDelayedDialog(this, 1000l,
                    getString(R.string.logouting), getResources().getColor(R.color.dialog_progress_color),
                    new SettingDismissListener(this)
            );

        }
    }

    @Click(R.id.cleanCacheLinearLayout) void onCleanCacheClicked() {
        MainApplication.getInstance().clearCache();
        // Unlike logout, this passes no dismiss listener to the dialog.
        DialogHelper.showDelayedDialog(this, 1000l,
                getString(R.string.cleaning), getResources().getColor(R.color.dialog_progress_color),
                null
        );
    }

    @Click(R.id.bindTextView)
    public void onItemBindClick(View v){
        // Login type "4" selects the WeChat binding flow; any other value, including none stored,
        // opens phone binding.
        String loginType = PreferenceUtil.getString(this, "loginType");
        if ("4".equals(loginType)) {
            bindWeixin(SHARE_MEDIA.WEIXIN);
        } else{
            openBindPhone();
        }
    }
    private void openBindPhone(){
        // Opens the registration screen in phone-binding mode, for a result with request code 0.
        RegisterNewActivity_.intentBuilder(this).bindPhone(true).startForResult(0);
    }
    private void bindWeixin(SHARE_MEDIA media) {
        // The WeChat handler is registered with the social SDK before doOauthVerify is called. The
        // outcome goes to SettingAuthListener, which receives this activity, the controller and
        // the platform.
        UMSocialService mController = UMServiceFactory
                .getUMSocialService("com.umeng.login");
        //添加微信平台
        if(media == SHARE_MEDIA.WEIXIN) {
            UMWXHandler wxHandler = new UMWXHandler(this, "", "");
            wxHandler.addToSocialSDK();
        }
        mController.doOauthVerify(this, media, new SettingAuthListener(this, mController,media));
    }

    @AfterViews void initViews() {
        setTitle(R.string.setting);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String version = AppInfoUtil.getVersionName(this);
        versionTextView.setText(version);
        // Attaching happens here rather than in onCreate because the view fields are injected only
        // now, and showPushConfig touches the switches.
        pushPresenter.attachView(this);

        pushPresenter.loadPushConfig();
        // Stored preferences fill the switches immediately; server values replace them when
        // showPushConfig runs.
        restoreSwitchStates();

        // The listeners are set after the first restore, so the setChecked calls in that restore
        // happen before any listener is registered.
        yingjiSwitchButton.setOnCheckedChangeListener(this);
        commentSwitchButton.setOnCheckedChangeListener(this);
        starSwitchButton.setOnCheckedChangeListener(this);
        followSwitchButton.setOnCheckedChangeListener(this);
        refreshBindStatus();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.starSwitchButton:
                // Each push switch sends its own type string, and stores 1 for on and 0 for off,
                // which is the encoding restoreSwitchStates reads.
                pushPresenter.updatePushRemind("2", isChecked);
                PreferenceUtil.putInt(this, "push_setting_star_switch", isChecked ? 1 : 0);
                break;
            case R.id.commentSwitchButton:
                pushPresenter.updatePushRemind("3", isChecked);
                PreferenceUtil.putInt(this, "push_setting_comment_switch", isChecked ? 1 : 0);
                break;
            case R.id.followSwitchButton:
                pushPresenter.updatePushRemind("4", isChecked);
                PreferenceUtil.putInt(this, "push_setting_follow_switch", isChecked ? 1 : 0);
                break;
            case R.id.yingjiSwitchButton:
                // Loop mode is stored only in preferences, under the application context, and is
                // not sent to the presenter.
                if(isChecked) {
                    PreferenceUtil.putInt(MainApplication.getInstance(), "loopMode", 1);
                }
                else {
                    PreferenceUtil.putInt(MainApplication.getInstance(), "loopMode", 0);
                }
                break;
        }
    }

    void restoreSwitchStates(){

        // Missing keys default to 0, so a switch shows as checked only when its stored value is
        // exactly 1; any other number shows it unchecked.
        int loopMode = PreferenceUtil.getInt(this, "loopMode", 0);
        yingjiSwitchButton.setChecked(loopMode == 1);
        int starState = PreferenceUtil.getInt(this, "push_setting_star_switch", 0);
        starSwitchButton.setChecked(starState == 1);
        int commentState = PreferenceUtil.getInt(this, "push_setting_comment_switch", 0);
        commentSwitchButton.setChecked(commentState == 1);
        int followState = PreferenceUtil.getInt(this, "push_setting_follow_switch", 0);
        followSwitchButton.setChecked(followState == 1);
    }


    /**
     * Name inserted into the bound-WeChat text by showSwitchResult.
     */
    String wxName;

    private void refreshBindStatus(){

        // When logged out nothing changes, so the bind text keeps its layout value.
        if(MainApplication.isLoggedIn() ){

            // Here any stored value other than 0 turns the loop-mode switch on.
            int loopMode = PreferenceUtil.getInt(MainApplication.getInstance(), "loopMode", 0);
            if(loopMode == 0)
                yingjiSwitchButton.setChecked(false);
            else
                yingjiSwitchButton.setChecked(true);
            // bindStatus 0 shows the prompt to bind; any other value shows the stored WeChat name
            // or phone number, formatted into the string resource.
            int bindStatus = PreferenceUtil.getInt(this, "bindStatus", 0);
            String loginType = PreferenceUtil.getString(this, "loginType");
            if ("4".equals(loginType)) {
                if (bindStatus == 0) {
                    bindTextView.setText(R.string.callme_bind_wx);
                } else {
                    String wx_name = PreferenceUtil.getString(this, "wx_name");
                    bindTextView.setText(getResources().getString(R.string.callme_binded_wx, wx_name));
                }

            } else {
                if (bindStatus == 0) {
                    bindTextView.setText(R.string.callme_bind_phone);
                } else {
                    String phone = PreferenceUtil.getString(this, "phone");
                    bindTextView.setText(getResources().getString(R.string.callme_binded_phone, phone));
                }
            }
        }
    }

    @Override
    public void setPushEnabled(boolean enabled) {
    }

    @Override
    public void showSwitchResult(boolean success, String message) {
        // On success the bound text uses wxName and bindStatus 1 is saved, which is the value
        // refreshBindStatus treats as bound.
        if(success){
            bindTextView.setText(MainApplication.getInstance().getResources().
                    getString(R.string.callme_binded_wx, wxName));
            PreferenceUtil.putInt(MainApplication.getInstance(), "bindStatus", 1);
        }
        else{
            ToastUtil.show(MainApplication.getInstance(), getString(R.string.callme_bind_wx_fail));
        }
    }

    @Override
    public void showPushConfig(PushConfigInfo configInfo){
        // Only a non-null config with code 0 is applied. Each remind field goes through
        // Integer.parseInt, so a null or non-numeric value throws NumberFormatException.
        if(configInfo != null && configInfo.getCode() == 0){
            PreferenceUtil.putInt(this, "push_setting_star_switch",
                    Integer.parseInt(configInfo.getData().getLike_remind()));
            PreferenceUtil.putInt(this, "push_setting_comment_switch",
                    Integer.parseInt(configInfo.getData().getComment_remind()));
            PreferenceUtil.putInt(this, "push_setting_follow_switch",
                    Integer.parseInt(configInfo.getData().getFollow_remind()));
            PreferenceUtil.putInt(this, "push_setting_train_switch",
                    Integer.parseInt(configInfo.getData().getPlan_remind()));
            // Reapplies the values just stored to the switches.
            restoreSwitchStates();
        }
    }
}
