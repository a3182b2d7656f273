/*
 * Shows every workout plan in one list, with a recommended plan as a header row on top.
 * PlansPresenter is attached in onCreate and detached in onDestroy. initPage asks it to load
 * plans, and it answers through showPlans, which flattens the grouped plans into one list for
 * PlanAdapter. onPlanItemClick routes each tap to a custom-plan web page, a service web page or
 * the plan detail screen. onActivityReenter holds the returning shared-element transition until
 * the list is drawn again, and the hasPlan and isCharge extras decide what a header tap does.
 */
package cn.bratania.majiaxian.activity.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.ShowPlanDetailActivity_;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.common.image.ImageLoader;
import cn.bratania.majiaxian.common.image.transform.CircleTransform;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.model.AllPlanInfo;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.ui.view.PlansView;
import cn.bratania.majiaxian.ui.presenter.PlansPresenter;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 所有计划列表
 */
@EActivity(R.layout.activity_plans_list)
public class PlansListActivity extends BaseMaterialActivity implements PlansView {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.plansListView)
    ListView plansListView;

    /**
     * Filled from the intent extra of the same name. When true, tapping the header asks for
     * confirmation in a dialog before opening the recommended plan's page.
     */
    @Extra
    boolean hasPlan;
    //是否是收费版会员
    @Extra
    boolean isCharge;

    private PlansPresenter presenter;
    private PlanAdapter adapter;
    /**
     * A flat list of every plan across all groups, in group order, shared with PlanAdapter.
     * Because of the header, list position n maps to index n - 1 here.
     */
    private List<AllPlanInfo.DataEntity.ListEntity.InnerListEntity> plans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PlansPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attachView call made in onCreate.
        presenter.detachView();
    }

    @AfterViews
    void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("计划列表");
        // The presenter reports back through showPlans or onNoPlans, both implemented below.
        presenter.loadPlans();
    }

    @Override
    public void showPlans(AllPlanInfo allPlanInfo) {
        plans = new ArrayList<>();
        // Concatenates the inner list of every group in turn; for example, groups of 3 and 2 plans
        // give 5 entries, indexed 0 to 4.
        for (int i = 0, size = allPlanInfo.getData().getList().size(); i < size; i++) {
            plans.addAll(allPlanInfo.getData().getList().get(i).getList());
        }
        View head = LayoutInflater.from(this).inflate(R.layout.view_plan_list_head, null);
        ImageView imageView = (ImageView) head.findViewById(R.id.headImageView);
        TextView textView = (TextView) head.findViewById(R.id.headTextView);
        ImageLoader.with(this).load(allPlanInfo.getData().getTuijian().getPlan_img_url()).centerCrop().crossFade().into(imageView);
        textView.setText(allPlanInfo.getData().getTuijian().getPlan_name());
        // The header is added before setAdapter because older ListView versions reject a header
        // added after an adapter is set. It takes position 0, which shifts every plan row down by
        // one.
        plansListView.addHeaderView(head);
        adapter = new PlanAdapter(this, plans);
        plansListView.setAdapter(adapter);

        plansListView.setOnItemClickListener((parent, view, position, id) -> onPlanItemClick(allPlanInfo, parent, view, position, id));
    }

    void onPlanItemClick(AllPlanInfo allPlanInfo, AdapterView<?> parent, final View view, int position, long id) {
        // Position 0 is the recommended-plan header. Paid members only get a toast, members who
        // already have a plan confirm in a dialog first, and everyone else goes straight to the
        // recommended plan's target page.
        if (position == 0) {
            AnalyticsHelper.onEvent("计划列表,定制计划体验");
            if (isCharge) {
                ToastUtil.show(this, "您的教练已为您安排了计划,\n不需要定制");
            }else if (hasPlan) {
                DialogHelper.showConfirmDialog(this, getString(R.string.choose_plan),
                        getString(R.string.choose_plan_prompt), new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                WebViewActivity.start(PlansListActivity.this, "", allPlanInfo.getData().getTuijian().getTarget_url());
                            }
                        });
            } else {
                WebViewActivity.start(this, "", allPlanInfo.getData().getTuijian().getTarget_url());
            }
        } else {
            // A plan without a head URL is the entry that opens the service page, the same rows
            // the adapter shows without an author bar. For example, tapping position 3 reads
            // plans.get(2).
            if (TextUtils.isEmpty(plans.get(position - 1).getHead_url())) {
                AnalyticsHelper.onEvent("获取服务");
                String uid = PreferenceUtil.getString(this, "uid");
                WebViewActivity.start(this, "获取服务", String.format(ApiUrls.GET_SERVICE_URL, uid));
            } else {
                // The event label uses the zero-based plan index, so the first plan row is
                // reported as 第0个.
                AnalyticsHelper.onEvent("第" + (position - 1) + "个免费计划");
                String planId = "" + plans.get(position - 1).getStar_plan_id();
                Intent intent = new Intent(this, ShowPlanDetailActivity_.class);
                intent.putExtra("planId", planId);
                intent.putExtra("isCharge", isCharge);
                // The tapped row's image and name views are passed as shared elements named
                // backImage and name; the detail screen's views must carry the same names for the
                // transition to match up.
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        new Pair<View, String>(view.findViewById(R.id.planExplainImageView), "backImage"),
                        new Pair<View, String>(view.findViewById(R.id.planNameTextView), "name")).toBundle());
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Hold the return transition until the list has been laid out again
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Postponing is only available from Lollipop on; the pre-draw listener below releases
            // it.
            postponeEnterTransition();
        }
        plansListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it fires only once, on the first frame
                // after the list is laid out again.
                plansListView.getViewTreeObserver().removeOnPreDrawListener(this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startPostponedEnterTransition();
                }
                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    private class PlanAdapter extends BaseAdapter {

        private Context context;
        private List<AllPlanInfo.DataEntity.ListEntity.InnerListEntity> plans;

        PlanAdapter(Context context, List<AllPlanInfo.DataEntity.ListEntity.InnerListEntity> plans) {
            this.context = context;
            this.plans = plans;
        }

        @Override
        public int getCount() {
            // A missing list is treated as empty.
            return plans == null ? 0 : plans.size();
        }

        @Override
        public Object getItem(int position) {
            return plans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler relies on position, not id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
            // when no old view is passed in; otherwise the cached holder is reused.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_all_plan, null);
                viewHolder.planImage = (ImageView) view.findViewById(R.id.planExplainImageView);
                viewHolder.headIcon = (ImageView) view.findViewById(R.id.userHeadIconImageView);
                viewHolder.nameView = (TextView) view.findViewById(R.id.planNameTextView);
                viewHolder.descView = (TextView) view.findViewById(R.id.planDescTextView);
                viewHolder.userNameView = (TextView) view.findViewById(R.id.userNameTextView);
                viewHolder.bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final AllPlanInfo.DataEntity.ListEntity.InnerListEntity plan = plans.get(i);

            // Every field is rebound on each call because a recycled row still shows its previous
            // plan. A plan without a head URL hides the author bar, the same condition the click
            // handler uses to open the service page.
            if (TextUtils.isEmpty(plan.getHead_url())) {
                viewHolder.bottomLayout.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);
            }

            viewHolder.nameView.setText(plan.getPlan_name());
            viewHolder.descView.setText(plan.getExample_name());
            viewHolder.userNameView.setText(plan.getNickname());
            ImageLoader.with(context).load(plan.getPlan_img_url()).centerCrop().crossFade().into(viewHolder.planImage);
            ImageLoader.with(context).load(plan.getHead_url()).transform(new CircleTransform()).centerCrop().crossFade().into(viewHolder.headIcon);
            // The listener is replaced on each bind so that a recycled avatar opens the web URL of
            // the plan it now shows, not the earlier one.
            viewHolder.headIcon.setOnClickListener(v -> onAvatarClick(plan, v));
            return view;
        }


        void onAvatarClick(final AllPlanInfo.DataEntity.ListEntity.InnerListEntity plan, final View view) {
            WebViewActivity.start(context, "", plan.getWeb_url());
        }

        class ViewHolder {
            ImageView planImage;
            ImageView headIcon;
            TextView nameView;
            TextView descView;
            TextView userNameView;
            LinearLayout bottomLayout;
        }
    }

    @Override
    public void onNoPlans() {

    }
}
