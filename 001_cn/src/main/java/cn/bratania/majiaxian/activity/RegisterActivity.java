/*
 * Registers a new account, or binds a phone when launched with bindPhone set, using one form of
 * phone, verification code, password and confirmation. The register button checks the fields in
 * order, then calls RegisterPresenter.login or register. The code button checks the phone format
 * and asks the presenter to send a code. Results come back through the RegisterView callbacks,
 * which either re-enable the form or close the activity. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.model.RegisterResultInfo;
import cn.bratania.majiaxian.ui.presenter.RegisterPresenter;
import cn.bratania.majiaxian.ui.view.RegisterView;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtils;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseMaterialActivity implements View.OnClickListener, RegisterView{
    private EditText phoneEditText;
    private EditText codeEditText;
    private EditText passwordEditText;
    private EditText verifyEditText;

    private Button registerButton;
    private Button codeButton;
    private ProgressBar registerProgressBar;

    /**
     * The whole string must be 1 followed by ten digits: "12345678901" matches, "1234567890" (ten
     * digits in all) does not.
     */
    private final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * Used with matches(), so the whole password must be 6 to 20 non-whitespace characters.
     * "abc123" passes; "abc12" (five characters) and "abc 123" (contains a space) fail.
     */
    private final Pattern PASSWORD_PATTERN = Pattern.compile("[^\\s]{6,20}");
    /**
     * Taken from the bindPhone intent extra, false when absent. It picks the title and decides
     * whether the register button calls login or register.
     */
    private boolean bindPhone;

    private Toolbar toolbar;
    private RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_coacht);
        presenter = new RegisterPresenter();
        presenter.attachView(this);
        bindPhone = getIntent().getBooleanExtra("bindPhone", false);
        if (bindPhone){
            setTitle(R.string.bind_phone);
        }else {
            setTitle(R.string.register);
        }
        bindViews();
        setListeners();
    }

    private void bindViews() {
        phoneEditText = (EditText) findViewById(R.id.phoneEditText);
        codeEditText = (EditText) findViewById(R.id.codeEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        verifyEditText = (EditText) findViewById(R.id.verifyEditText);
        registerButton = (Button) findViewById(R.id.registerButton);
        codeButton = (Button) findViewById(R.id.codeButton);
        registerProgressBar = (ProgressBar) findViewById(R.id.registerProgressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setListeners(){
        registerButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.registerButton:
                // Phone and code are trimmed, but the passwords are checked untrimmed, so
                // surrounding spaces make PASSWORD_PATTERN fail.
                String phone = phoneEditText.getText().toString().trim();
                String code = codeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone))
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(code))
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                else {
                    String pwd = passwordEditText.getText().toString();
                    String confirm = verifyEditText.getText().toString();
                    if(pwd!=null && !TextUtils.isEmpty(pwd)) {
                        if (PASSWORD_PATTERN.matcher(pwd).matches()) {
                            if (pwd.equals(confirm)) {
                                // The button stays disabled, with the progress bar shown, until
                                // showRegisterResult re-enables it. If showError runs instead, the
                                // activity finishes.
                                registerButton.setEnabled(false);
                                registerProgressBar.setVisibility(View.VISIBLE);
                                if (bindPhone){
                                    presenter.login(phone, pwd, code);
                                }else {
                                    presenter.register(phone, pwd, code);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(getApplicationContext(), "密码格式不正确", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.codeButton:
                // Not trimmed on this path, so a leading or trailing space makes PHONE_PATTERN
                // reject the number.
                String phoneNumber = phoneEditText.getText().toString();
                 if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber)) {
                     if (PHONE_PATTERN.matcher(phoneNumber).matches()) {
                         presenter.sendVerifyCode(phoneNumber);
                     } else {
                         // A rejected number clears the field and leaves the code button clickable
                         // for another try.
                         phoneEditText.setText("");
                         codeButton.setClickable(true);
                         Toast.makeText(getApplicationContext(), "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                     }
                 } else {
                     Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                 }
                break;
            default:
            	break;
        }
    }

    @Override
    public void showRegisterResult(RegisterResultInfo resultInfo) {
        // Both branches re-enable the button and hide the progress bar. Code 0 opens
        // UpdateUserProfileActivity and closes this screen; any other code shows the result's
        // message.
        if (resultInfo.getCode() == 0) {
            registerButton.setEnabled(true);
            registerProgressBar.setVisibility(View.GONE);
            Intent intent = new Intent(RegisterActivity.this, UpdateUserProfileActivity.class);
            startActivity(intent);
            finish();
        } else {
            registerButton.setEnabled(true);
            registerProgressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String message) {
        // Stores bindStatus 1 and the received message under the "phone" key, returns RESULT_OK to
        // the caller and closes. The form is not re-enabled because the activity finishes.
        PreferenceUtil.putInt(this,"bindStatus",1);
        PreferenceUtil.putString(this, "phone", message);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRegisterMessage(String message) {
        // Shows presenter messages through ToastUtils.
        ToastUtils.show(this,message);
    }
}
