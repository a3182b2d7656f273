/*
 * Lets a user reset a password from a phone number, a verification code and a new password entered
 * twice. onClick checks the form locally and then passes the request to a ResetPasswordPresenter,
 * which answers through showResult. The presenter is created and attached in onCreate after the
 * views and listeners exist, and detached in onDestroy. While a reset is pending, the reset button
 * is disabled and the progress bar is shown. showResult restores both, then either shows an error
 * toast or opens the login guide screen and finishes.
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
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.ui.presenter.ResetPasswordPresenter;
import cn.bratania.majiaxian.ui.view.BaseResultView;

import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseMaterialActivity implements
        View.OnClickListener, BaseResultView {

    private EditText phoneEditText;
    private EditText codeEditText;
    private Button codeButton;
    private EditText passwordEditText;
    private EditText verifyEditText;
    private Button resetButton;
    private ProgressBar progressBar;
    private  Toolbar toolbar;

    private ResetPasswordPresenter presenter;

    /**
     * Both patterns are compiled once per activity instance. onClick uses phonePattern to decide
     * whether to send a code and passwordPattern to decide whether to send the reset request.
     */
    private final Pattern phonePattern = Pattern.compile("");
    private final Pattern passwordPattern = Pattern.compile("");

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_coacht);
        setTitle(R.string.reset);
        // initViews must run before bindListeners, because bindListeners dereferences resetButton
        // and codeButton, which stay null until findViewById assigns them.
        initViews();
        bindListeners();

        // The presenter is attached only after the views exist, so a callback into showResult can
        // safely touch resetButton and progressBar.
        presenter = new ResetPasswordPresenter();
        presenter.attachView(this);
    }


    private void initViews(){
        phoneEditText = (EditText)findViewById(R.id.resetPhoneEditText);
        codeEditText = (EditText)findViewById(R.id.resetCodeEditText);
        codeButton = (Button)findViewById(R.id.resetCodeButton);
        passwordEditText = (EditText)findViewById(R.id.resetPasswordEditText);
        verifyEditText = (EditText)findViewById(R.id.resetVerifyEditText);
        resetButton = (Button)findViewById(R.id.resetButton);
        progressBar = (ProgressBar) findViewById(R.id.resetProgressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar first, so getSupportActionBar has a bar to
        // return before the up arrow is enabled.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Undoes the attachView call made in onCreate.
        presenter.detachView();
    }


    private void bindListeners(){
        resetButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.resetButton:
                // Phone and code are trimmed, so input made only of spaces counts as empty. The
                // passwords read below are not trimmed, so spaces stay part of both the pattern
                // check and the equality check.
                String phone = phoneEditText.getText().toString().trim();
                String vCode = codeEditText.getText().toString().trim();
                if(TextUtils.isEmpty(phone )){
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(vCode )){
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                String pwd = passwordEditText.getText().toString();
                String pwd_again = verifyEditText.getText().toString();
                // The checks run in order and stop at the first failure: empty password, then
                // pattern mismatch, then a difference from the confirmation field. Only input that
                // passes all three reaches the presenter.
                if (pwd == null || TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!passwordPattern.matcher(pwd).matches()){
                    Toast.makeText(getApplicationContext(), "密码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!pwd.equals(pwd_again)){
                    Toast.makeText(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button and spinner stay locked until showResult re-enables them. No other
                // path does so once the request has been sent.
                resetButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                    presenter.resetPassword(phone, pwd, vCode);

                break;
            case R.id.resetCodeButton:
                // Clicks are blocked while the send is handled. In this method only the two error
                // branches make the button clickable again, so after a send reaches the presenter
                // it stays unclickable here.
                codeButton.setClickable(false);
                // Unlike the reset path, this phone number is not trimmed before the empty and
                // pattern checks.
                String phoneNum = phoneEditText.getText().toString();
                if(phoneNum == null || TextUtils.isEmpty(phoneNum)) {
                    codeButton.setClickable(true);
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    if(phonePattern.matcher(phoneNum).matches()){
                        presenter.sendResetCode(phoneNum);
                    }
                    else{
                        codeButton.setClickable(true);
                        phoneEditText.setText("");
                        Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showResult(BaseResultInfo result) {
        // A null result and any non-zero code are both treated as failure, and both unlock the
        // form.
        if (result == null || result.getCode() != 0) {
            resetButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getString(R.string.error_reset_password),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        resetButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        // On success the user is sent to the login guide screen, and this activity finishes so
        // that Back does not return to the form.
        Intent intent = new Intent(this, LoginGuideActivity_.class);
        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
        startActivity(intent);
        finish();
    }
}
