/*
 * Drives the training tab. A PlanStatusPresenter is attached while the view exists, and status is
 * reloaded on each resume and on training, plan, payment and login events; each PlanStatusStepInfo
 * passed to showPlanStatusStep is stored and rendered. With no plan the tab shows a pager of
 * recommended plans; with a plan it shows a header and a step list whose rows route to their
 * target URLs. Options-menu visibility depends on membership, a stored sex value, the plan's free
 * flag and whether a plan exists. It is set when the menu is built and updated on status loads and
 * VIP events.
 */
package cn.bratania.majiaxian.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.DietActivity_;
import cn.bratania.majiaxian.activity.PayResponseActivity;
import cn.bratania.majiaxian.activity.ShowPlanDetailActivity_;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.activity.workout.PlansListActivity_;
import cn.bratania.majiaxian.activity.TrainFeedbackActivity_;
import cn.bratania.majiaxian.activity.workout.PlanListActivity_;
import cn.bratania.majiaxian.adapter.PlanPagerAdapter;
import cn.bratania.majiaxian.adapter.PlanStepAdapter;
import cn.bratania.majiaxian.common.image.ImageLoader;
import cn.bratania.majiaxian.common.image.transform.CircleTransform;
import cn.bratania.majiaxian.popup.PopupManager;
import cn.bratania.majiaxian.router.Router;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.d.Events.LoginEvent;
import cn.bratania.majiaxian.event.PlanEvents.PayEvent;
import cn.bratania.majiaxian.event.message.PlanChangeEvent;
import cn.bratania.majiaxian.event.message.TrainUpdateEvent;
import cn.bratania.majiaxian.event.message.VipStatusEvent;
import cn.bratania.majiaxian.model.PlanStatusInfo;
import cn.bratania.majiaxian.model.PlanStatusStepInfo;
import cn.bratania.majiaxian.ui.presenter.PlanStatusPresenter;
import cn.bratania.majiaxian.ui.view.PlanStatusView;
import cn.bratania.majiaxian.utils.ListViewUtils;
import cn.bratania.majiaxian.utils.MenuUtils;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.view.WrapContentViewPager;

import com.echo.common.view.WrapperTransformer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

/**
 * 训练主页
 */
@EFragment(R.layout.fragment_train_content_new)
public class TabActionFragment extends Fragment implements PlanStatusView {
	private static final String TAG = "TrainFragmentNew";

	// header
	@ViewById
	TextView currentDayTextView;
	@ViewById
	TextView totalDayTextView;
	@ViewById
	TextView planNameTextView;
	@ViewById
	ImageView planBgImageView;
	@ViewById(R.id.vipActionHeaderRelativeLayout)
	RelativeLayout vipActionHeaderLayout;

	@ViewById
	ListView statusListView;
	@ViewById
	View noPlanView;

	@ViewById
	GifImageView animationView;
	@ViewById
	TextView waistTextView;
	@ViewById
	TextView hiplineTextView;
	@ViewById
	TextView weightLossTextView;

	@ViewById
	WrapContentViewPager showPlansViewPager;
	@ViewById
	Button iWantButton;
	@ViewById
	Button seeAllPlansButton;
	@ViewById
	LinearLayout contentLayout;
	@ViewById
	TextView loadingTextView;

	private PlanStatusPresenter presenter;
	/**
	 * Holds the last status received; it stays null until the first load, and the menu handlers
	 * treat null as having no plan.
	 */
	private PlanStatusStepInfo planStatus;
	private List<PlanStatusStepInfo.DataEntity.BodyEntity> bodyItems;

	private PlanStepAdapter planListAdapter;
	private PlanPagerAdapter planPagerAdapter;

	/**
	 * Updated by the pager listener, so that rebuilding the pages on a later load returns to the
	 * page last selected.
	 */
	private int currentPage = 0;
	/**
	 * Holds one inflated view per recommended plan and serves as the pager adapter's page list.
	 */
	private List<View> pageViews = new ArrayList<>();
	private Menu optionsMenu;
	/**
	 * Cleared only when a no-plan status arrives before the menu exists, so onCreateOptionsMenu
	 * and the VIP handler keep the leave item hidden; nothing here sets it back to true.
	 */
	private boolean leaveVisible = true;

	/**
	 * Presenter attachment and EventBus registration follow the view's lifetime and are undone in
	 * onDestroyView, so events after the view is gone do not reach this fragment.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter = new PlanStatusPresenter();
		presenter.attachView(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.detachView();
		EventBus.getDefault().unregister(this);
		PopupManager.getInstance().getFragmentListener().onFragmentDestroyed(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		presenter.loadStatus();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    // Forcing the hint to true once the activity exists sets the tab title and reports
	    // visibility on first display, now that getActivity is no longer null.
	    setUserVisibleHint(true);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the fragment is attached, getActivity is null and the call only updates the hint;
		// the title and the popup notification are skipped.
		if (getActivity() != null) {
            if (isVisibleToUser) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                actionBar.setTitle(R.string.tab_action);
            }
            PopupManager.getInstance().getFragmentListener().onUserVisibilityChanged(this, isVisibleToUser);
        }
	}

	@AfterViews
	void enableOptionsMenu() {
		setHasOptionsMenu(true);
	}

	/**
	 * Member-only items follow these rules: stage needs membership plus a stored sex value of 2
	 * (the default is -1 when unset), leave needs membership and leaveVisible, and study needs
	 * membership alone.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.tab_action, menu);
		// The menu is kept so later status loads and VIP events can change item visibility without
		// rebuilding it.
		optionsMenu = menu;

		// 是否有权限显示会员菜单
		boolean isMember = MainApplication.getInstance().isMember;
		// 阶段
		MenuUtils.setItemVisible(menu, R.id.item_stage, isMember && PreferenceUtil.getInt(getActivity(), "sex", -1) == 2);
		// 请假
		MenuUtils.setItemVisible(menu, R.id.item_leave, isMember && leaveVisible);
		// 学习
		MenuUtils.setItemVisible(menu, R.id.item_study, isMember);
		// 如果没有权限显示所有训练菜单
		if (!isMember) {
			// Non-members see none of the member items, so the all-workouts item is promoted to
			// always appear on the action bar.
			MenuItem allItem = menu.findItem(R.id.item_all_workout);
			MenuItemCompat.setShowAsAction(allItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		}
	}

	@OptionsItem(R.id.item_study)
	void openHelpPage() {
		WebViewActivity.start(getActivity(), null, ApiUrls.HELP_URL);
	}

	@OptionsItem(R.id.item_extra_workout)
	void openPlanList() {
		// hasPlan is true only when a status has loaded and reports has_plan equal to 1.
		PlanListActivity_.builder(getActivity()).hasPlan(planStatus != null && planStatus.getData().getHas_plan() == 1).start();
	}

	@OptionsItem(R.id.item_all_workout)
	void openPlansList() {
		// Both flags default to false until a status loads; isCharge means the plan's free field
		// is 0.
		boolean hasPlan = planStatus == null ? false : planStatus.getData().getHas_plan() == 1;
		boolean isCharge = planStatus != null && planStatus.getData().getFree() == 0;
		PlansListActivity_.builder(getActivity())
				.withHasPlan(hasPlan)
				.withIsCharge(isCharge)
				.start();
	}

	@OptionsItem(R.id.item_leave)
	void openLeavePage() {
		String uid = PreferenceUtil.getString(getActivity(), "uid");
		// The stored uid is substituted into the leave URL template; the stage and pending-payment
		// URLs are built the same way.
		String url = String.format(ApiUrls.LEAVE_URL, uid);
		WebViewActivity.startWithOptions(getActivity(), getString(R.string.leave), url, true, false, false);
	}

	@OptionsItem(R.id.item_stage)
	void openStagePage() {
		String uid = PreferenceUtil.getString(getActivity(), "uid");
		String url = String.format(ApiUrls.STAGE_URL, uid);
		WebViewActivity.startWithOptions(getActivity(), getString(R.string.action_item_stage), url, true, false, false);
	}

	@Override
	public void showPlanStatus(PlanStatusInfo info) {

	}

	@Override
	public void showPlanStatusStep(PlanStatusStepInfo info) {
		planStatus = info;
		renderStatus(info);
		// This runs after every status load, so the payment result screen reopens on each load
		// while an order id remains stored.
		openPendingPayment();
	}

	private void openPendingPayment() {
		// The price is read even when no order is pending, but it is forwarded only when the
		// stored order_id is non-empty.
		float price = PreferenceUtil.getFloat(getActivity(), "price");
		String orderId = PreferenceUtil.getString(getActivity(), "order_id");
		if (!TextUtils.isEmpty(orderId)) {
			// 有未完成的订单时跳转支付结果页
			boolean isMoneyMallProduct = PreferenceUtil.getBoolean(getActivity(), "isMoneyMallProduct");
			Intent intent = new Intent(getActivity(), PayResponseActivity.class);
			intent.putExtra("isMoneyMallProduct", isMoneyMallProduct);
			intent.putExtra("price", price);
			intent.putExtra("order_id", orderId);
			startActivity(intent);
		}
	}

	private void renderStatus(PlanStatusStepInfo info) {
		PlanStatusStepInfo.DataEntity data = info.getData();

		PlanStatusStepInfo.DataEntity.HeaderEntity header = data.getHeader();

		// 推荐套系列表
		if (data.getHas_plan() == 0) {
			noPlanView.setVisibility(View.VISIBLE);
			vipActionHeaderLayout.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			// If the menu already exists, the member items are hidden at once. Otherwise only
			// leaveVisible is cleared, and study and stage are left to onCreateOptionsMenu's
			// membership checks.
			if (optionsMenu != null) {
				MenuUtils.setItemVisible(optionsMenu, R.id.item_leave, false);
				MenuUtils.setItemVisible(optionsMenu, R.id.item_study, false);
				MenuUtils.setItemVisible(optionsMenu, R.id.item_stage, false);
			} else {
				leaveVisible = false;
			}

			renderPlanPages(data.getPlan_list());
		} else {
			if (data.getFree() == 1) { // 试用版隐藏阶段菜单
				MenuUtils.setItemVisible(optionsMenu, R.id.item_stage, false);
			}

			noPlanView.setVisibility(View.GONE);
			statusListView.setVisibility(View.VISIBLE);
			vipActionHeaderLayout.setVisibility(View.VISIBLE);
			// The loading text and the content layout are switched only in this branch; the
			// no-plan branch leaves them as they are.
			loadingTextView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);

			ImageLoader.with(getActivity())
					.load(header.getPlan_img_url())
					.options()
					.build()
					.into(planBgImageView);
			planNameTextView.setText(header.getTitle());
			PreferenceUtil.putString(getActivity(), "train", header.getTitle());

			// Without a prefix, the header shows only the suffix. With one, for example prefix 3
			// and suffix 21, the current-day view reads 3 and the total view reads / 21天.
			if (TextUtils.isEmpty(header.getPrefix_desc())) {
				currentDayTextView.setVisibility(View.GONE);
				totalDayTextView.setText(header.getSuffix_desc());
			} else {
				currentDayTextView.setVisibility(View.VISIBLE);
				currentDayTextView.setText(header.getPrefix_desc());
				totalDayTextView.setText(" / " + header.getSuffix_desc() + "天");
			}

			bodyItems = data.getBody();
			setupPlanList();
		}
	}

	private void setupPlanList() {
		// A new adapter replaces the old one on every load that has a plan.
		planListAdapter = new PlanStepAdapter(getActivity(), bodyItems);
		statusListView.setAdapter(planListAdapter);
		ListViewUtils.setListViewHeight(statusListView);

		statusListView.setOnItemClickListener(this::onPlanItemClick);
	}

	final void onPlanItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes straight into bodyItems because the adapter was built from that
		// same list.
		Router.navigate(getActivity(), bodyItems.get(position).getTarget_url());
	}

	@Override
	public void showError(String error) {
		Toast.makeText(getActivity(), getString(R.string.error_load_error) + error, Toast.LENGTH_SHORT).show();
	}

	@Click(R.id.startTrainProgressView)
	void onStartTrainClick() {
		// With a plan, training starts directly; otherwise the user is sent to the full plan list
		// with the same flags as the all-workouts menu item.
		if (planStatus.getData().getHas_plan() == 1) {
			PlanActivity_.builder(getActivity()).start();
		}  else {
			openPlansList();
		}
	}

	@Click(R.id.calendarLayout)
	void onCalendarClick() {
		Router.navigate(getActivity(), planStatus.getData().getHeader().getTarget_url_calendar());
	}

	@Click(R.id.dietSignProgressView)
	void onDietSignClick() {
		DietActivity_.intent(getActivity()).start();
	}

	@Click(R.id.actionRecordProgressView)
	void onActionRecordClick() {
		TrainFeedbackActivity_.intentBuilder(this).start();
	}

	@Click(R.id.vipActionHeaderRelativeLayout)
	void onHeaderClick() {
		// Navigation happens only once a status has loaded and its code is 0.
		if (planStatus != null && planStatus.getCode() == 0) {
			Router.navigate(getActivity(), planStatus.getData().getHeader().getTarget_url_calendar());
		}
	}

	@Click(R.id.iWantButton)
	void onIWantClick() {
		String uid = PreferenceUtil.getString(getActivity(), "uid");
		String url = String.format(ApiUrls.PENDING_PAYMENT_URL, uid);
		WebViewActivity.start(getActivity(), "", url);
	}

	@Click(R.id.seeAllPlansButton)
	void onSeeAllClick() {
		PlansListActivity_.builder(getActivity()).start();
	}

	/**
	 * EventBus delivers each of these events on the main thread by method name, and each one
	 * triggers the same status reload as onResume.
	 */
	public void onEventMainThread(TrainUpdateEvent e) {
		presenter.loadStatus();
	}

	public void onEventMainThread(PlanChangeEvent e) {
		presenter.loadStatus();
	}

	public void onEventMainThread(PayEvent e) {
		presenter.loadStatus();
	}

	public void onEventMainThread(LoginEvent e) {
		presenter.loadStatus();
	}

	public void onEventMainThread(VipStatusEvent e) {
		if (optionsMenu != null) {
			if (MainApplication.getInstance().isMember) {
				// A null status counts as having a plan, so study and stage are not hidden before
				// the first load.
				boolean hasPlan = planStatus == null || planStatus.getData().getHas_plan() != 0;
				MenuUtils.setItemVisible(optionsMenu, R.id.item_study, hasPlan);
				// Stage also needs the stored sex value 2 and a plan whose free flag is not 1,
				// which matches the trial-version rule in renderStatus.
				MenuUtils.setItemVisible(optionsMenu, R.id.item_stage, hasPlan
						&& PreferenceUtil.getInt(getActivity(), "sex", -1) == 2
						&& (planStatus == null || planStatus.getData().getFree() != 1));
				MenuUtils.setItemVisible(optionsMenu, R.id.item_leave, leaveVisible);
			} else {
				MenuItem allItem = optionsMenu.findItem(R.id.item_all_workout);
				// The non-member branch only promotes the all-workouts item; member items shown
				// earlier are not hidden here.
				allItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		}
	}

	private void renderPlanPages(List<PlanStatusStepInfo.DataEntity.PlanInfo> plans) {
		animationView.setImageResource(randomHeaderImage());
		// These are fixed sample figures; each one is highlighted from offset 4 up to the unit
		// character that follows it.
		waistTextView.setText(formatHighlightedText(R.string.waist_format_string, 1.63f, 'c'));
		hiplineTextView.setText(formatHighlightedText(R.string.hipline_format_string, 1.93f, 'c'));
		weightLossTextView.setText(formatHighlightedText(R.string.weight_loss_format_string, 3.63f, '斤'));
		buildPageViews(plans);

		planPagerAdapter = new PlanPagerAdapter(pageViews);
		showPlansViewPager.setAdapter(planPagerAdapter);

		// An offscreen limit equal to the plan count keeps every page attached; for example, three
		// plans keep all three alive. ViewPager raises values below 1 to 1.
		showPlansViewPager.setOffscreenPageLimit(plans.size());
		showPlansViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dimen_8));
		showPlansViewPager.setPageTransformer(true, new WrapperTransformer(0.6f));

		showPlansViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		showPlansViewPager.setCurrentItem(currentPage);
	}

	private void buildPageViews(List<PlanStatusStepInfo.DataEntity.PlanInfo> plans) {
		// The list is cleared first so that a repeated load does not append duplicate pages.
		pageViews.clear();

		for (PlanStatusStepInfo.DataEntity.PlanInfo plan : plans) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_7day_plan, null);

			TextView planNameTextView = (TextView) view.findViewById(R.id.planNameTextView);
			TextView userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
			TextView planDescTextView = (TextView) view.findViewById(R.id.planDescTextView);

			ImageView planExplainImageView = (ImageView) view.findViewById(R.id.planExplainImageView);
			ImageView userHeadIconImageView = (ImageView) view.findViewById(R.id.userHeadIconImageView);

			planNameTextView.setText(plan.getPlan_name());
			userNameTextView.setText(plan.getNickname());
			planDescTextView.setText(plan.getExample_name());

			ImageLoader.with(getActivity()).load(plan.getPlan_img_url()).build().into(planExplainImageView);
			ImageLoader.with(getActivity()).load(plan.getHead_url()).transform(new CircleTransform()).build().into(userHeadIconImageView);

			// The plan image opens the plan's web page and the avatar opens its detail screen;
			// each lambda captures its own plan.
			planExplainImageView.setOnClickListener(v -> openPlanWeb(plan, v));
			userHeadIconImageView.setOnClickListener(v -> openPlanDetail(plan, v));

			pageViews.add(view);
		}
	}

	final void openPlanDetail(PlanStatusStepInfo.DataEntity.PlanInfo planInfo, View view) {
		ShowPlanDetailActivity_.intentBuilder(this)
				.planId(String.valueOf(planInfo.getId()))
				.start();
	}

	final void openPlanWeb(PlanStatusStepInfo.DataEntity.PlanInfo planInfo, View view) {
		WebViewActivity.start(getActivity(), "", planInfo.getWeb_url());
	}

	/**
	 * 格式化高亮文字
	 * @param stringResId 字符串xml id
	 * @param value 替换的数值
	 * @param indexOfBack 后半部分文字前一个字符
	 * @return 换色后的文字
	 */
	private SpannableString formatHighlightedText(int stringResId, float value, char indexOfBack) {
		// The value is formatted into the string resource. The highlight starts at fixed index 4
		// and ends before the first occurrence of indexOfBack, so the text must contain that
		// character after index 4; if 'c' sits at index 9, characters 4 to 8 are colored.
		String text = getString(stringResId, value);
		int endIndex = text.indexOf(indexOfBack);

		SpannableString shortString = new SpannableString(text);
		shortString.setSpan(new ForegroundColorSpan(Color.parseColor("#f85858")), 4, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return shortString;
	}

	private int randomHeaderImage() {
		int animationRes = R.drawable.gif_coke;

		// Math.random()*3 truncates to 0, 1 or 2. Only 1 selects gif_diamond, so gif_coke is
		// picked for 0 and 2, about two times in three.
		double random = Math.random() * 3;
		switch ((int) random) {
			case 0:
			default:
				break;
			case 1:
				animationRes = R.drawable.gif_diamond;
				break;
		}

		return animationRes;
	}
}
