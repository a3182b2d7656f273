/*
 * Runs the onboarding screen that pages through guide slides and lets the user sign in or register
 * by phone, or sign in through WeChat, Weibo or QQ. Click handlers read input from the current
 * MaterialDialog and pass it to a LoginPresenter, which reports back through the LoginView methods
 * that route to the main screen or to profile setup. The static fromLoginEntry flag, set by
 * start(), decides whether a successful login opens a follow-up screen or just finishes, and each
 * success path resets it. The presenter is attached in initViews() and detached in onDestroy().
 */
package cn.bratania.majiaxian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.d.Events.HeartRateEvent;
import cn.bratania.majiaxian.d.KeyEvent2;
import cn.bratania.majiaxian.d.Events.WeightEvent;
import cn.bratania.majiaxian.fragment.LoginGuideFragmentWrapper;
import cn.bratania.majiaxian.helper.ShareHelper;
import cn.bratania.majiaxian.model.LoginInfo;
import cn.bratania.majiaxian.ui.presenter.LoginPresenter;
import cn.bratania.majiaxian.ui.view.LoginView;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ScreenUtils;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.echo.common.util.retrofit.RetrofitHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

/**
 * The LoginGuideActivity_ subclass sets this layout and fills the annotated views and string
 * arrays; start() launches that subclass rather than this class.
 */
@EActivity(R.layout.login_guide)
public class LoginGuideActivity extends BaseMaterialActivity implements LoginView {

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    @ViewById(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    /**
     * descriptions, subtitles and imageResIds are read at the same page index in getItem(), and
     * getCount() returns 4, so each array needs at least four entries.
     */
    @StringArrayRes(R.array.login_guide_descs)
    String[] descriptions;

    @StringArrayRes(R.array.login_guide_descs_1)
    String[] subtitles;

    @StringArrayRes(R.array.login_guide_images)
    String[] imageNames;

    /**
     * Drawable ids resolved from imageNames in initViews(), in the same order; null until that
     * runs.
     */
    int[] imageResIds;

    /**
     * The phone login or register dialog opened last; the View-taking handlers below look up their
     * fields in its custom view, so the fields available depend on which dialog it is.
     */
    private MaterialDialog dialog;
    private LoginPresenter<LoginGuideActivity> presenter;
    /**
     * Shown while a registration request runs; closed by showError(), showWarning() or
     * onDestroy().
     */
    private MaterialDialog registerProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter<>();
        // Kept as one instance so onBackPressed() can tell whether this same toast is still on
        // screen.
        exitToast = Toast.makeText(this, getString(R.string.exit_confirm), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        dismissRegisterProgress();
    }

    private void dismissRegisterProgress() {
        if (registerProgressDialog != null && registerProgressDialog.isShowing()) {
            registerProgressDialog.dismiss();
        }
    }

    public static void start(Context context) {
        // Set before launching so the next successful login finishes back to the caller instead of
        // opening MainActivityCallMe or UpdateUserProfileActivity.
        fromLoginEntry = true;
        RetrofitHelper.reset(context);
        context.startActivity(new Intent(context, LoginGuideActivity_.class));
    }

    @AfterViews
    void initViews() {

        presenter.attachView(this);

        // Resolves each name to a drawable id at runtime, e.g. imageNames[0] becomes
        // imageResIds[0].
        imageResIds = new int[imageNames.length];
        for (int i = 0; i < imageNames.length; i++) {
            imageResIds[i] = ScreenUtils.getResourceId(this, imageNames[i], "drawable", getPackageName());
        }

        // The adapter is set only after imageResIds is filled, because getItem() reads it.
        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
        circleIndicator.setViewPager(viewPager);
    }

    /**
     * Builds each page fragment from the three arrays at the same index; page 2 gets
     * descriptions[2], subtitles[2] and imageResIds[2].
     */
    private class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LoginGuideFragmentWrapper.LoginGuideFragmentBuilder builder = LoginGuideFragmentWrapper.builder();
            builder.desc(descriptions[position]).desc1(subtitles[position]).imageId(imageResIds[position]);
            return builder.buildFragment();
        }

        /**
         * Left empty without calling super, so pages scrolled away are not detached from the
         * FragmentManager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            // Fixed at four pages, whatever the array lengths.
            return 4;
        }
    }

    @Override
    public void showLogin(LoginInfo loginJson) {
        // The bind status from the response is stored before navigating.
        PreferenceUtil.putInt(this, "bindStatus", loginJson.getData().getBind());
        // Only a login not started through start() goes on to the main screen.
        if (!fromLoginEntry){
            startActivity(new Intent(this, MainActivityCallMe.class));
        }
        fromLoginEntry = false;
        // Posted after the flag reset, on every path through showLogin().
        EventBus.getDefault().post(new KeyEvent2());

        finish();
    }

    @Override
    public void hideLoading() {
        // Expects a login or register dialog to have been opened, since it dismisses dialog.
        startActivity(new Intent(this, UpdateUserProfileActivity.class));
        dialog.dismiss();
        finish();
    }

    @Override
    public void onLoginSuccess(LoginInfo data) {
        // Like showLogin(), this clears fromLoginEntry.
        if (!fromLoginEntry){
            // Passes name, avatar URL and sex from the login response, with isNewUser true, to the
            // profile screen.
            Intent intent = new Intent(this, UpdateUserProfileActivity.class);
            intent.putExtra("name", data.getData().getName());
            intent.putExtra("headUrl", data.getData().getHead_url());
            intent.putExtra("sex", data.getData().getSex());
            intent.putExtra("isNewUser", true);
            startActivity(intent);
        }
        fromLoginEntry = false;
        finish();

    }

    @Override
    public void showError(String error) {
        // Closes the registration progress dialog so the user can correct input and retry.
        dismissRegisterProgress();
        ToastUtil.show(this, error);
    }

    @Override
    public void showWarning(String warning) {
        dismissRegisterProgress();
        ToastUtil.show(this, warning);
    }

    @Override
    public void showToast(String msg) {
        // Unlike showError() and showWarning(), leaves any progress dialog open.
        ToastUtil.show(this, msg);
    }

    @Click(R.id.loginWithPhone)
    void showLoginDialog() {
        // Each open replaces dialog, so the handlers always act on the most recently shown dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.login_with_phone_dialog, null);

        TextView forgetPasswordTextView = (TextView) view.findViewById(R.id.forgetPassWordTextView);
        // The string resource holds HTML, rendered here as styled text.
        forgetPasswordTextView.setText(Html.fromHtml(getString(R.string.forget_password)));

        dialog = new MaterialDialog.Builder(this).customView(view, true).show();
    }

    @Click(R.id.registerWithPhone)
    void showRegisterDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.register_with_phone_dialog, null);

        TextView userProtocolTextView = (TextView) view.findViewById(R.id.userProtocolTextView);
        userProtocolTextView.setText(Html.fromHtml(getString(R.string.user_protocol_info)));

        dialog = new MaterialDialog.Builder(this).customView(view, true).show();
    }

    @Click(R.id.weixinLoginButton)
    void loginWithWeixin() {
        // Third-party login skips the phone dialog entirely.
        presenter.loginWithThirdParty(SHARE_MEDIA.WEIXIN);

    }

    @Click(R.id.weiboLoginButton)
    void loginWithWeibo() {
        presenter.loginWithThirdParty(SHARE_MEDIA.SINA);
    }

    @Click(R.id.qqLoginButton)
    void loginWithQQ() {
        presenter.loginWithThirdParty(SHARE_MEDIA.QQ);
    }

    /**
     * Trims both fields and checks only the phone format; an empty or non-numeric phone such as
     * "abc" gets the error toast and no request, while the password is passed unchecked.
     */
    public void onLoginButtonClick(View view) {
        View dialogView = dialog.getCustomView();
        EditText phoneEditText = (EditText) dialogView.findViewById(R.id.phoneEditText);
        EditText passwordEditText = (EditText) dialogView.findViewById(R.id.passwordEditText);

        String phone = phoneEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();

        if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            presenter.login(phone, password);
        } else {
            ToastUtil.show(this, getString(R.string.phone_number_error));
        }
    }

    /**
     * The dialog is closed before the third-party flow starts.
     */
    public void onWeixinLoginLinearLayoutClick(View view) {
        dialog.dismiss();
        presenter.loginWithThirdParty(SHARE_MEDIA.WEIXIN);

    }

    public void onQQLoginLinearLayoutClick(View view) {
        dialog.dismiss();
        presenter.loginWithThirdParty(SHARE_MEDIA.QQ);

    }

    public void onWeiboLoginLinearLayoutClick(View view) {
        dialog.dismiss();
        presenter.loginWithThirdParty(SHARE_MEDIA.SINA);

    }

    public void onForgetPasswordTextViewClick(View view) {
        startActivity(new Intent(this, ResetPasswordActivity.class));
        dialog.dismiss();
    }

    /**
     * The success toast appears before the request is sent, whatever its outcome.
     */
    public void onRequestPinCodeButtonClick(View view) {
        View dialogView = dialog.getCustomView();
        EditText phoneEditText = (EditText) dialogView.findViewById(R.id.phoneEditText);

        String phoneNmber = phoneEditText.getText().toString().trim();
        if ( PhoneNumberUtils.isGlobalPhoneNumber(phoneNmber)){
            Toast.makeText(this, getString(R.string.auth_code_send_success), Toast.LENGTH_SHORT).show();
            presenter.requestVerifyCode(phoneNmber);
        }else {
            ToastUtil.show(this, getString(R.string.phone_number_error));
        }

    }

    public void onRegisterButtonClick(View view) {
        View dialogView = dialog.getCustomView();
        EditText phoneEditText = (EditText) dialogView.findViewById(R.id.phoneEditText);
        EditText pinCodeEditText = (EditText) dialogView.findViewById(R.id.pinCodeEditText);
        EditText passwordEditText = (EditText) dialogView.findViewById(R.id.passwordEditText);


        String phone = phoneEditText.getText().toString().trim();
        String pinCode = pinCodeEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();

        // Fields are checked in order phone, pin code, password, and only the first empty one is
        // reported; the phone format is not checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.phone_number_error));
        } else if (TextUtils.isEmpty(pinCode)) {
            ToastUtil.show(this, getString(R.string.pin_code_error));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(R.string.password_is_empty));
        } else {
            presenter.register(phone, password, pinCode);
            // Progress is shown after the request is made and closed by the error, warning or
            // destroy paths.
            registerProgressDialog = DialogHelper.showProgressDialog(this, getString(R.string.register_in_progress));
        }
    }

    public void onUserProtocolTextViewClick(View view) {
        // Opens the bundled protocol page from the app's assets.
        WebViewActivity.start(this, getString(R.string.user_protocol), "file:///android_asset/user_protocol.html");
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the SSO handler registered for this requestCode so third-party
        // authorization can finish; returns early if the share service or its config is absent.
        if (ShareHelper.shareService == null) {
            return;
        }
        SocializeConfig shareConfig = ShareHelper.shareService.getConfig();
        if (shareConfig == null) {
            return;
        }

        UMSsoHandler eSSOHandler = shareConfig.getSsoHandler(requestCode);
        if (eSSOHandler != null) {
            eSSOHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    /**
     * 引导页点击返回按钮，弹出 再次点击返回键 提示
     */
    private Toast exitToast;
    @Override
    public void onBackPressed() {
        // A toast's view has a parent only while it is on screen, so the first press shows it and
        // posts WeightEvent, and a second press while it is visible posts HeartRateEvent and
        // leaves.
        if (exitToast.getView().getParent() == null) {
            EventBus.getDefault().post(new WeightEvent());
            exitToast.show();
        } else {
            EventBus.getDefault().post(new HeartRateEvent());
            super.onBackPressed();
        }
    }
    /**
     * Static, so shared by all instances and kept after the activity finishes; start() sets it,
     * and showLogin() and onLoginSuccess() clear it.
     */
    private static boolean fromLoginEntry = false;
}
