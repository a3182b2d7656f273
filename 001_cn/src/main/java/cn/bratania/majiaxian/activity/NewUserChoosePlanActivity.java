/*
 * Shows a full-screen image split into three horizontal bands that act as a new user's choices:
 * questionnaire, plan list or a web page. onTouchChoose handles touches on release. The activity
 * listens on EventBus between setupViews and onDestroy; two event types open MainActivityCallMe
 * and close this screen, and a third only closes it.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.workout.PlanListActivity_;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ScreenUtils;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_choose_plan)
public class NewUserChoosePlanActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.bgImageView)
    ImageView bgImageView;

    int screenHeight;

    @AfterViews
    void setupViews() {

        setSupportActionBar(toolbar);

        // Registered in setupViews, which runs once after the layout is set, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(NewUserChoosePlanActivity.this);

        Picasso.with(this).load(R.drawable.img_train_select).fit().centerCrop().into(bgImageView);
        // Bands use the image view's height, and getY is measured from the image view's top.
        screenHeight = ScreenUtils.getScreenHeight(this);
        bgImageView.setOnTouchListener((v, event) -> onTouchChoose(v, event));

    }

    /**
     * Acts only on ACTION_UP, comparing the touch's y with the touched view's height. It returns
     * true for every action; consuming ACTION_DOWN is what makes the view receive the later
     * ACTION_UP at all.
     */
    final boolean onTouchChoose(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {    //弹起
            int y = (int) event.getY();
            int viewHeight = v.getHeight();
            // Integer bands: for a 1920 px view, y < 640 opens the questionnaire, 640-1279 opens
            // the plan list, and 1280 or more opens the web page.
            if (y < viewHeight / 3) {
                QuestionnaireActivityNew_.intent(this).isNewUser(true).start();
            } else if (y < viewHeight * 2 / 3) {
                //定制计划
                PlanListActivity_.builder(this).isNewUser(true).start();
            } else {
                //私教服务
                WebViewActivity.start(this, "私教服务", String.format("http://web.training.example/customSKU?uid=%s&service=yes", PreferenceUtil.getString(this, "uid")));
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(NewUserChoosePlanActivity.this);

    }

    /**
     * AlarmEvent and DataEvent both open the main screen and close this one.
     */
    public void onEventMainThread(Events.AlarmEvent event) {
        openMainAndFinish();
    }

    public void onEventMainThread(Events.DataEvent event) {
        openMainAndFinish();
    }

    /**
     * NotificationEvent closes this screen without opening the main one.
     */
    public void onEventMainThread(Events.NotificationEvent event) {
        finish();
    }

    /**
     * finish only marks the activity for closing, so it is still a valid context for the
     * startActivity that follows.
     */
    void openMainAndFinish(){
        finish();
        startActivity(new Intent(this, MainActivityCallMe.class));
    }

}
