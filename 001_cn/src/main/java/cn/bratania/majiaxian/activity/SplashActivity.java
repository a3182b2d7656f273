package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.bratania.majiaxian.MainApplication;

/**
 * The launcher: a logged-in user goes to the main screen, anyone else to the login guide.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainApplication.isLogin()) {
            startActivity(new Intent(this, MainActivityCallMe.class));
        } else {
            LoginGuideActivity_.builder(this).start();
        }
        finish();
    }
}
