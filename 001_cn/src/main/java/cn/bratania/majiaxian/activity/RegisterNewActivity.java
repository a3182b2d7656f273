/*
 * Screen for registering with a phone number, SMS code and password, or, when bindPhoneMode is
 * set, for binding a phone to the current account; it also has buttons that start a third-party
 * login. A text watcher makes the code button clickable only for a number that PhoneNumberUtils
 * accepts. Requesting a code starts a 60-second countdown on that button and asks the presenter to
 * send the code. The register button validates the three fields, calls register or bindPhone and
 * shows a progress dialog. The presenter then answers through the LoginView callbacks, which store
 * profile flags, move to the main or profile screen, or show messages and reset the code button.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.event.account.LoginSuccessEvent;
import cn.bratania.majiaxian.helper.ShareHelper;
import cn.bratania.majiaxian.model.LoginInfo;
import cn.bratania.majiaxian.ui.view.LoginView;
import cn.bratania.majiaxian.ui.presenter.RegisterPresenter;
import cn.bratania.majiaxian.utils.ActivityUtils;
import cn.bratania.majiaxian.utils.CountDownTimerWithPause;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;
import cn.bratania.majiaxian.view.EditTextWithDelete;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register_new)
public class RegisterNewActivity extends BaseMaterialActivity implements LoginView {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.phoneEditText)
    EditText phoneEditText;
    @ViewById(R.id.pinCodeEditText)
    EditText pinCodeEditText;
    @ViewById(R.id.requestPinCodeButton)
    Button requestPinCodeButton;
    @ViewById(R.id.passwordEditText)
    EditTextWithDelete passwordEditText;
    @ViewById(R.id.userProtocolTextView)
    TextView userProtocolTextView;

    @ViewById(R.id.weixinLoginButton)
    TextView weixinLoginButton;
    @ViewById(R.id.weiboLoginButton)
    TextView weiboLoginButton;
    @ViewById(R.id.qqLoginButton)
    TextView qqLoginButton;

    @ViewById(R.id.thirdPartyLoginLinearLayout)
    LinearLayout thirdPartyLoginLayout;


    /**
     * Read from the launch intent. It switches the title and protocol text, hides the third-party
     * buttons, and routes the register button to bindPhone instead of register.
     */
    @Extra
    boolean bindPhoneMode;

    /**
     * Static, so it is shared by all instances. While it is false, showLogin opens the main screen
     * and onLoginSuccess opens the profile editor. showLogin sets it back to false after each use.
     */
    private static boolean skipNextPage = false;
    private CountDownTimerWithPause pinCodeTimer;
    private MaterialDialog progressDialog;
    private RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegisterPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop writing to the button once the screen is gone.
        if (pinCodeTimer != null) {
            pinCodeTimer.cancel();
        }
        presenter.detachView();
        ActivityUtils.cleanUp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityUtils.cleanUp(this);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (bindPhoneMode) {
            setTitle(R.string.bind_phone);
            // INVISIBLE hides the third-party buttons but keeps their space in the layout.
            thirdPartyLoginLayout.setVisibility(View.INVISIBLE);
            userProtocolTextView.setText(R.string.bind_phone);
        } else {
            setTitle(R.string.register);
            userProtocolTextView.setText(Html.fromHtml(getString(R.string.user_protocol_info)));
        }

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. Any number that isGlobalPhoneNumber rejects, empty text
            // included, leaves the code button unclickable in the dimmed colour.
            @Override
            public void afterTextChanged(Editable s) {
                if (PhoneNumberUtils.isGlobalPhoneNumber(s.toString())) {
                    requestPinCodeButton.setTextColor(Color.parseColor("#f85858"));
                    requestPinCodeButton.setClickable(true);
                } else {
                    requestPinCodeButton.setTextColor(Color.parseColor("#d8d8d8"));
                    requestPinCodeButton.setClickable(false);
                }
            }
        });

    }

    /**
     * Fields are trimmed and checked in the order phone, code, password. The first empty one shows
     * its toast and nothing is sent. Here the phone is only checked for emptiness, not with
     * isGlobalPhoneNumber.
     */
    public void onRegisterButtonClick(View v) {
        String phone = phoneEditText.getText().toString().trim();
        String pinCode = pinCodeEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.phone_number_error));
        } else if (TextUtils.isEmpty(pinCode)) {
            ToastUtil.show(this, getString(R.string.pin_code_error));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(R.string.password_is_empty));
        } else {
            if (bindPhoneMode) {
                presenter.bindPhone(phone, password, pinCode);
            } else {
                presenter.register(phone, password, pinCode);
            }
            // Stops any running countdown so the code button shows its request label again while
            // the request is in flight.
            if (pinCodeTimer != null) {
                resetPinCodeButton();
            }
            // The dialog reference is kept so the result callbacks can dismiss it.
            progressDialog = DialogHelper.showProgressDialog(this, getString(R.string.register_in_progress));
        }
    }


    public void onRequestPinCodeButtonClick(View v) {
        String phone = phoneEditText.getText().toString().trim();
        // The number is validated again here, so an invalid one shows a toast instead of starting
        // the countdown.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            ToastUtil.show(this, getString(R.string.phone_number_error));
        } else {
            // Cancels any earlier countdown so that only one timer drives the button label.
            if (pinCodeTimer != null) {
                pinCodeTimer.cancel();
            }
            // 60 000 ms in total with a tick every 1 000 ms. The label shows whole seconds left,
            // truncated, so 59 400 ms left shows "59s".
            pinCodeTimer = new CountDownTimerWithPause(60000, 1000) {
                @Override
                public void onTick(long millisElapsed, long millisLeft) {
                    requestPinCodeButton.setText(millisLeft / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    requestPinCodeButton.setText(getString(R.string.request_register_pin_code));
                }
            };
            pinCodeTimer.start();
            presenter.requestPinCode(phone);
        }
    }

    public void onUserProtocolTextViewClick(View v) {
        WebViewActivity.start(this, getString(R.string.user_protocol2),
                "file:///android_asset/user_protocol.html");
    }


    /**
     * Stores sex and bind status from the login data and opens the main screen unless skipNextPage
     * is set. It then posts LoginSuccessEvent on the default EventBus so subscribers elsewhere can
     * react, and closes this screen.
     */
    @Override
    public void showLogin(LoginInfo result) {
        PreferenceUtil.putInt(this, "sex", result.getData().getSex());
        PreferenceUtil.putInt(this, "bindStatus", result.getData().getBind());
        if (!skipNextPage) {
            startActivity(new Intent(this, MainActivityCallMe.class));
        }
        skipNextPage = false;
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    /**
     * Dismisses the progressDialog created in onRegisterButtonClick, so it expects that dialog to
     * exist. It also opens the profile editor without extras and closes this screen.
     */
    @Override
    public void hideLoading() {
        startActivity(new Intent(this, UpdateUserProfileActivity.class));
        progressDialog.dismiss();
        finish();
    }

    /**
     * Unless skipNextPage is set, opens the profile editor with the name, head URL and sex from
     * the login data and isNewUser set to true. This screen closes either way.
     */
    @Override
    public void onLoginSuccess(LoginInfo data) {
        if (!skipNextPage) {
            Intent updateProfile = new Intent(this, UpdateUserProfileActivity.class);
            updateProfile.putExtra("name", data.getData().getName());
            updateProfile.putExtra("headUrl", data.getData().getHead_url());
            updateProfile.putExtra("sex", data.getData().getSex());
            updateProfile.putExtra("isNewUser", true);
            startActivity(updateProfile);
        }
        finish();
    }

    @Override
    public void showToast(String msg) {
        // Failure messages also end the countdown and, when a progress dialog was shown, dismiss
        // it, leaving the form ready for another attempt.
        ToastUtil.show(this, msg);
        resetPinCodeButton();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onPinCodeSent() {
        Toast.makeText(this, getString(R.string.auth_code_send_success), Toast.LENGTH_SHORT).show();
        // Resetting after a successful send stops the 60-second countdown at once and restores the
        // request label.
        resetPinCodeButton();
    }

    @Override
    public void showWarning(String msg) {
        ToastUtil.show(this, msg);
        resetPinCodeButton();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(this, error);
    }

    /**
     * Records bind status 1 and the bound phone locally, and returns RESULT_OK to the activity
     * that started this screen for a result.
     */
    public void onPhoneBound(String phone) {
        PreferenceUtil.putInt(this, "bindStatus", 1);
        PreferenceUtil.putString(this, "phone", phone);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Cancels the countdown before restoring the label so a later tick cannot overwrite it. It
     * also restores the active colour, but not clickability.
     */
    private void resetPinCodeButton() {
        if (pinCodeTimer != null) {
            pinCodeTimer.cancel();
        }
        requestPinCodeButton.setTextColor(Color.parseColor("#f85858"));
        requestPinCodeButton.setText(getString(R.string.request_register_pin_code));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Third-party login results arrive here. A result is forwarded only when the share service
        // exists and has an SSO handler registered for that request code.
        if (ShareHelper.shareService != null && ShareHelper.shareService.getConfig().getSsoHandler(requestCode) != null) {
            ShareHelper.shareService.getConfig().getSsoHandler(requestCode).authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Click(R.id.weixinLoginButton)
    void onWeixinLoginClick() {
        // Each third-party button passes its platform constant to the presenter, which runs the
        // login for that platform.
        presenter.thirdPartyLogin(SHARE_MEDIA.WEIXIN);
    }

    @Click(R.id.weiboLoginButton)
    void onSinaLoginClick() {
        presenter.thirdPartyLogin(SHARE_MEDIA.SINA);
    }

    @Click(R.id.qqLoginButton)
    void onQqLoginClick() {
        presenter.thirdPartyLogin(SHARE_MEDIA.QQ);
    }

}
