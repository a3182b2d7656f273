package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.ui.presenter.ProfilePresenter2;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.echo.common.ui.base.MvpView;

/**
 * Profile editor: nickname and sex, sent with the current head image url. Opened after sign-up
 * (extras name, headUrl, sex, isNewUser) and from the user page (no extras: stored values).
 */
public class UpdateUserProfileActivity extends BaseMaterialActivity implements MvpView, View.OnClickListener {

    private EditText nameEditText;
    private RadioGroup sexRadioGroup;
    private ProgressBar progressBar;

    private String headUrl;
    private boolean isNewUser;
    private ProfilePresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.act1_update_profile);

        nameEditText = (EditText) findViewById(R.id.nameEditText);
        sexRadioGroup = (RadioGroup) findViewById(R.id.sexRadioGroup);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.saveButton).setOnClickListener(this);

        Intent intent = getIntent();
        isNewUser = intent.getBooleanExtra("isNewUser", false);
        String name = intent.hasExtra("name") ? intent.getStringExtra("name") : PreferenceUtil.getString(this, "name");
        headUrl = intent.hasExtra("headUrl") ? intent.getStringExtra("headUrl") : PreferenceUtil.getString(this, "headImg");
        int sex = intent.getIntExtra("sex", PreferenceUtil.getInt(this, "sex", 0));
        nameEditText.setText(name);
        // 1 male, 2 female
        if (sex == 1) {
            sexRadioGroup.check(R.id.maleRadioButton);
        } else if (sex == 2) {
            sexRadioGroup.check(R.id.femaleRadioButton);
        }

        presenter = new ProfilePresenter2();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        String name = nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.act1_nickname_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        int sex = sexRadioGroup.getCheckedRadioButtonId() == R.id.femaleRadioButton ? 2 : 1;
        progressBar.setVisibility(View.VISIBLE);
        presenter.updateProfile(name, headUrl, sex);
    }

    /**
     * Called by ProfileUpdateSubscriber when the update failed.
     */
    public void showLoading() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.act1_update_profile_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by ProfileUpdateSubscriber with the head image url once the profile is saved.
     */
    public void showError(String url) {
        progressBar.setVisibility(View.GONE);
        String name = nameEditText.getText().toString().trim();
        PreferenceUtil.putString(this, "name", name);
        PreferenceUtil.putString(this, "headImg", url);
        PreferenceUtil.putInt(this, "sex", sexRadioGroup.getCheckedRadioButtonId() == R.id.femaleRadioButton ? 2 : 1);
        if (isNewUser) {
            startActivity(new Intent(this, MainActivityCallMe.class));
        }
        finish();
    }
}
