/*
 * Shows a plan's introduction page: once the views are bound, the presenter loads the plan for
 * planId and showPlanDetail fills the header image, name, description, before and after photos and
 * tags. On Lollipop and later the enter transition is postponed in onCreate and started on the
 * first draw after the header image finishes loading, whether it succeeded or failed. The toolbar
 * changes colours as the app bar collapses. The loaded plan data drives the web page and share
 * actions, and leaving through home or back finishes with RESULT_OK.
 */
package cn.bratania.majiaxian.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.common.image.ImageLoader;
import cn.bratania.majiaxian.helper.ToolbarColorHelper;
import cn.bratania.majiaxian.model.PlanDetailInfo;
import cn.bratania.majiaxian.third.share.ShareHelper;
import cn.bratania.majiaxian.ui.view.PlanDetailView;
import cn.bratania.majiaxian.ui.presenter.PlanDetailPresenter;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.view.TagListLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * 计划课程介绍页面
 */
@EActivity(R.layout.activity_show_plan_details)
public class ShowPlanDetailActivity extends AppCompatActivity implements PlanDetailView {
    /**
     * These view fields are filled by the AndroidAnnotations subclass after setContentView, so
     * they are still null during onCreate.
     */
    @ViewById(R.id.planDetailImageView)
    ImageView planImageView;
    @ViewById(R.id.planNameTextView)
    TextView planNameTextView;
    @ViewById(R.id.planDescTextView)
    TextView planDescTextView;
    @ViewById(R.id.planDetailsTextView)
    TextView planDetailsTextView;
    @ViewById(R.id.trainBeforeImageView)
    ImageView trainBeforeImageView;
    @ViewById(R.id.trainAfterImageView)
    ImageView trainAfterImageView;
    @ViewById(R.id.checkDetailsTextView)
    TextView checkDetailsTextView;
    @ViewById(R.id.tagContainer)
    TagListLayout tagContainer;
    @ViewById(R.id.goWebLayout)
    LinearLayout goWebLayout;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Query suffix appended only to the before and after image URLs; the header image URL is
     * loaded unchanged.
     */
    private final static String ORIENT_SUFFIX = "?imageMogr/auto-orient";
    private PlanDetailPresenter presenter;

    /**
     * Kept as a String but parsed with Integer.parseInt in openPlanActivity, so a null or
     * non-numeric id throws NumberFormatException there.
     */
    @Extra
    String planId;
    @Extra
    boolean isCharge;

    /**
     * Null until showPlanDetail runs; openWebPage and sharePlan do nothing while it is null.
     */
    private PlanDetailInfo.DataEntity planData;

    /**
     * Waits for the next pre-draw pass so the loaded image is laid out before the postponed
     * transition starts.
     */
    private void startTransitionOnDraw() {
        // Trigger the initial transition but waiting until the data has been loaded.
        planImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first because pre-draw fires on every frame,
                        // and the transition must start only once.
                        planImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            startPostponedEnterTransition();
                        }
                        // Returning true lets the current frame draw.
                        return true;
                    }
                });
    }

    /**
     * Success and failure both start the transition, so an image error does not leave the screen
     * waiting on the postponed transition.
     */
    private final com.squareup.picasso.Callback imageLoadCallback = new com.squareup.picasso.Callback() {
        @Override
        public void onSuccess() {
            startTransitionOnDraw();
        }

        @Override
        public void onError() {
            // Even if there was a network error, just start the transition anyway.
            startTransitionOnDraw();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because setupToolbar, which runs after the views are bound, calls
        // loadPlanDetail on it.
        presenter = new PlanDetailPresenter();
        presenter.attachView(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Postpone the shared element enter transition.
            postponeEnterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        presenter.detachView();
    }

    private void finishWithResult() {
        // The result carries no intent data; callers can only check for RESULT_OK.
        setResult(RESULT_OK, null);
        // Finishes with the reverse shared-element transition where the platform supports it.
        supportFinishAfterTransition();
    }

    @AfterViews
    void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        // Recolours the toolbar on every app bar offset change.
        appBar.addOnOffsetChangedListener((layout, offset) -> updateToolbarColor(layout, offset));
        // The load is started here rather than in onCreate because showPlanDetail writes into
        // views that exist only after binding.
        presenter.loadPlanDetail(planId);
    }

    final void updateToolbarColor(AppBarLayout appBar, int offset) {
        // The offset runs from 0 down to minus the total scroll range as the bar collapses. With a
        // range of 300, an offset of -300 applies BLACK and WHITE, and -150 applies WHITE and
        // TRANSPARENT.
        if (Math.abs(offset) >= appBar.getTotalScrollRange()) {
            ToolbarColorHelper.applyColors(toolbar, Color.BLACK, Color.WHITE);
        } else {
            ToolbarColorHelper.applyColors(toolbar, Color.WHITE, Color.TRANSPARENT);
        }
    }

    @Override
    public void showPlanDetail(PlanDetailInfo data) {
        planData = data.getData();
        // Stores the plan name under the "train" preference key.
        PreferenceUtil.putString(this, "train", planData.getPlan_name());

        Picasso.with(this).load(planData.getPlan_img_url())
                .fit().into(planImageView, imageLoadCallback);
        planNameTextView.setText(planData.getPlan_name());
        // Four tab characters indent the start of the description text.
        planDetailsTextView.setText("\t\t\t\t" + planData.getStar_plan_desc());
        ImageLoader.with(this)
                .load(planData.getBefore_url() + ORIENT_SUFFIX)
                .noCache()
                .fadeIn()
                .into(trainBeforeImageView);
        ImageLoader.with(this)
                .load(planData.getAfter_url() + ORIENT_SUFFIX)
                .noCache()
                .fadeIn()
                .into(trainAfterImageView);
        List<String> tags = planData.getTag();
        // Tags are appended without clearing tagContainer, so a second call adds its tags after
        // the ones already shown.
        for (int i = 0, j = tags.size(); i < j; i++) {
            // Inflated with a null parent, so the item's root layout params are dropped and
            // addView gives it the container's default params.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_case_tag, null);
            textView.setText(tags.get(i));
            tagContainer.addView(textView);
        }
    }

    /**
     * Errors leave the page unchanged and planData null, so the web and share actions stay inert.
     */
    @Override
    public void showError() {
    }

    @Click(R.id.checkDetailsTextView)
    void openPlanActivity() {
        // Uses the id passed in with the intent, so it works before the plan data has loaded.
        PlanActivity_.builder(this)
                .planId(Integer.parseInt(planId))
                .start();
    }

    @Click(R.id.goWebLayout)
    void openWebPage() {
        // Does nothing until the plan has loaded; the web page opens with an empty title.
        if (planData != null)
            WebViewActivity.start(this, "", planData.getWeb_url());
    }

    @OptionsItem(android.R.id.home)
    void onHomeSelected() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        // The result is set after the default back handling has already begun finishing the
        // activity.
        super.onBackPressed();
        finishWithResult();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_share, menu);
        // Returning true makes the share menu visible.
        return true;
    }

    @OptionsItem(R.id.action_share)
    void sharePlan() {
        // Plan details are needed for the share content
        if (planData == null) {
            return;
        }
        // The stored uid and planId are filled into ApiUrls.SHARE_URL_FORMAT to build the link
        // being shared.
        String uid = PreferenceUtil.getString(this, "uid");
        String linkUrl = String.format(ApiUrls.SHARE_URL_FORMAT, planId + "", uid);
        // Appending "" turns a null plan name into the text "null" rather than passing null to
        // ShareHelper.
        ShareHelper.share(this, planData.getPlan_name() + "", planData.getStar_plan_desc(), planData.getPlan_img_url(), linkUrl);
    }
}
