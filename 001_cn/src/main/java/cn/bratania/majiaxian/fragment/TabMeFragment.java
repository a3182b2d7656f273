/*
 * Drives the user's "me" tab. It shows the name, uid and avatar kept in preferences, toggles the
 * unread-message and coupon dots, and opens web pages or activities for orders, coupons, wallet,
 * level and data. A TabMePresenter does the network work and answers through the TabMeView
 * callbacks setPointInfo, onActivateStatusChanged and onBindResult. Preference keys such as "uid",
 * "activate_status", "bindStatus", "COMMENT" and "OP_DiscountCoupon" are the state these steps
 * share, and EventBus events keep the dots in step. The presenter is created in onViewCreated and
 * must exist before init attaches it.
 */
package cn.bratania.majiaxian.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.CollectionActivity_;
import cn.bratania.majiaxian.activity.MessageActivity_;
import cn.bratania.majiaxian.activity.RegisterNewActivity_;
import cn.bratania.majiaxian.activity.SettingActivity_;
import cn.bratania.majiaxian.activity.h5.LevelActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.event.PlanEvents;
import cn.bratania.majiaxian.popup.PopupManager;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.PointInfo;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.helper.ShareHelper;
import cn.bratania.majiaxian.ui.presenter.TabMePresenter;
import cn.bratania.majiaxian.ui.view.TabMeView;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;
import cn.bratania.majiaxian.utils.PackageManagerUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_me_new)
public class TabMeFragment extends Fragment implements TabMeView {

	@ViewById(R.id.userHeadIconImageView)
	ImageView headIconImageView;

	@ViewById(R.id.uidTextView)
	TextView uidTextView;

	@ViewById(R.id.userNameTextView)
	TextView userNameTextView;

	@ViewById(R.id.calorieTextView)
	TextView calorieTextView;

    // 我的优惠券
    @ViewById(R.id.discountCouponTextView)
    TextView discountCouponTextView;

	/**
	 * Last point result from the presenter. It stays null until the first loadPointInfo answer
	 * arrives, and while it is null a wallet tap only logs the analytics event.
	 */
	private PointInfo pointInfo;

	/**
	 * Dot inside the message menu item's action view. It is null until onCreateOptionsMenu runs,
	 * which is why updateBadges checks it before use.
	 */
	private View notificationCountTextView;

	/**
	 * Tag for the register screen started by openRegister; onActivityResult compares the returned
	 * code against it.
	 */
	private int requestCode = 1;

	private TabMePresenter presenter;

	/**
	 * Runs after the layout's views are bound. It needs the presenter already set by
	 * onViewCreated, or attachView throws a NullPointerException. The EventBus registration here
	 * is undone in onDestroyView.
	 */
	@AfterViews
	void init() {
		EventBus.getDefault().register(this);
		this.presenter.attachView(this);
		setHasOptionsMenu(true);
	}

	/**
	 * Creates a fresh presenter for each new view. The subclass calls this before it triggers
	 * init, so this order must stay.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.presenter = new TabMePresenter();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Skips all work while the fragment has no activity.
		if (this.getActivity() != null) {
			// On becoming visible it resets the action-bar title and refreshes the dots. The popup
			// manager is told about both visible and hidden changes.
			if (isVisibleToUser) {
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.tab_me);
				this.updateBadges();
			}

			PopupManager.getInstance().getFragmentListener().onUserVisibilityChanged(this, isVisibleToUser);
		}

	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses init: after this no presenter callbacks or bus events reach a fragment whose
        // views are gone.
        this.presenter.detachView();

		EventBus.getDefault().unregister(this);

		PopupManager.getInstance().getFragmentListener().onFragmentDestroyed(this);
    }

	@Override
	public void onResume() {
		super.onResume();
		// Rereads the profile preferences each time the screen returns, so changes made elsewhere
		// show up; then activation and points are refreshed.
		this.updateUserInfo();

		this.checkActivation();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.tab_me, menu);
		final MenuItem item = menu.findItem(R.id.item_message);
		// Clicks on the action view go to openMessages rather than through onOptionsItemSelected.
		this.notificationCountTextView = MenuItemCompat.getActionView(item).findViewById(R.id.notificationCountTextView);
		MenuItemCompat.getActionView(item).setOnClickListener(this::openMessages);

		((TextView) MenuItemCompat.getActionView(item).findViewById(R.id.menuItemTextTextView)).setText(R.string.message);

		// The dot view exists only after inflation, so the badges are refreshed here as well.
		this.updateBadges();
	}

	/**
	 * Clears the stored unread count before opening messages. It then posts WorkoutUpdatedEvent,
	 * which this fragment itself receives, so the coupon count is also zeroed and the coupon dot
	 * hidden.
	 */
	private void openMessages(View view2) {
		PreferenceUtil.putInt(this.getActivity(), "COMMENT", 0);
		this.updateBadges();

		MessageActivity_.createIntent(getActivity()).start();
		EventBus.getDefault().post(new PlanEvents.WorkoutUpdatedEvent());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for the two own items; anything else goes to the base class.
		boolean hasHandled = true;
		switch (item.getItemId()) {
		case R.id.item_message:
			MessageActivity_.createIntent(getActivity()).start();
			break;
		case R.id.item_setting:
			SettingActivity_.intentBuilder(this).start();
			break;
		default:
			hasHandled = super.onOptionsItemSelected(item);
			break;
		}

		return hasHandled;
	}

	/**
	 * Activation is queried only while the stored flag is false; once onActivateStatusChanged
	 * stores true, the query is skipped. Point info is reloaded on every call, so openWallet sees
	 * fresh numbers.
	 */
	private void checkActivation() {
		if (!PreferenceUtil.getBoolean(this.getActivity(), "activate_status", false)) {
			this.presenter.checkActivateStatus();
		}
		this.presenter.loadPointInfo();
	}

	private void updateUserInfo() {
		final String userName = PreferenceUtil.getString(this.getActivity(), "name");
		final String userUid = PreferenceUtil.getString(getActivity(), "uid");
		userNameTextView.setText(userName);
		// The uid is formatted into the R.string.uid template.
		uidTextView.setText(getString(R.string.uid, userUid));

		final String headIconUrl = PreferenceUtil.getString(getActivity(), "headImg");
		ImageLoader.loadImage(getActivity(), headIconUrl, headIconImageView);
	}

	/**
	 * EventBus calls this on the main thread, chosen by the onEventMainThread name. Any data
	 * change recomputes both dots.
	 */
	public void onEventMainThread(PlanEvents.DataChangedEvent event) {
		this.updateBadges();
	}

	/**
	 * Zeroes the coupon count and hides its dot. Both openMessages and openDiscountCoupons post
	 * this event.
	 */
	public void onEventMainThread(PlanEvents.WorkoutUpdatedEvent event) {
        PreferenceUtil.putInt(getActivity(), "OP_DiscountCoupon", 0);
        setIndicatorVisible(discountCouponTextView, false);
    }

	/**
	 * The dots follow the stored counts. With COMMENT = 3 the message dot is VISIBLE; with 0 it is
	 * INVISIBLE, which keeps its space. The coupon dot is only switched on here, for example when
	 * OP_DiscountCoupon = 2; with 0 it is left as it was, and hiding it is left to the
	 * WorkoutUpdatedEvent handler.
	 */
	private void updateBadges() {
		final boolean show = PreferenceUtil.getInt(this.getActivity(), "COMMENT", 0) > 0;
		if (this.notificationCountTextView != null) {
			this.notificationCountTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}

        if (PreferenceUtil.getInt(this.getActivity(), "OP_DiscountCoupon", 0) > 0) {
            setIndicatorVisible(discountCouponTextView, true);
        }
	}

	@Click(R.id.weixinTextView)
	void showFollowDialog() {
		showFollowDialog2();
	}

	@Click(R.id.orderTextView)
	void openMyOrders() {
		final String uid = PreferenceUtil.getString(this.getActivity(), "uid");
		// The uid fills the single placeholder in the order page template.
		final String url = String.format(ApiUrls.ORDER_URL, uid);
		WebViewActivity.start(this.getActivity(), "我的订单", url);
	}

    @Click(R.id.discountCouponTextView)
    void openDiscountCoupons() {
        String uid = PreferenceUtil.getString(getActivity(), "uid");
        String url = String.format(ApiUrls.DISCOUNT_COUPON_URL, uid);
        WebViewActivity.start(getActivity(), "我的优惠券", url);
        // Opening the coupons counts as seeing them: the posted event zeroes the coupon count and
        // hides the dot.
        EventBus.getDefault().post(new PlanEvents.WorkoutUpdatedEvent());
    }

	@Click(R.id.walletTextView)
	void openWallet() {
        AnalyticsHelper.onEvent("我的钱包");

		// Decides where the wallet entry leads. A non-zero code shows the server's message. With
		// code 0, an activated user gets the withdraw page, built from the uid and three point
		// amounts. A user with bindStatus 1 gets the activation page, a user with loginType "4"
		// binds through Weixin login, and everyone else is sent to register with phone binding.
		if (this.pointInfo != null && this.pointInfo.getCode() == 0) {
            AnalyticsHelper.onEventWithParam("mjx", "mjx", "积分与返现");

			if (PreferenceUtil.getBoolean(this.getActivity(), "activate_status")) {
				final String url = String.format(ApiUrls.POINT_WITHDRAW_URL, PreferenceUtil.getString(this.getActivity(), "uid"),
						this.pointInfo.getData().getUser_a_jifen(), this.pointInfo.getData().getWithdrawals_jifen(),
						this.pointInfo.getData().getUser_jifen());
				WebViewActivity.start(this.getActivity(), getString(R.string.point_and_withdraw), url);
			} else if (PreferenceUtil.getInt(getActivity(), "bindStatus", 0) == 1) {
				final String url = String.format(ApiUrls.ACTIVATE_URL, PreferenceUtil.getString(getActivity(), "uid"));
				WebViewActivity.start(this.getActivity(), getString(R.string.activate), url);
			} else if ("4".equals(PreferenceUtil.getString(getActivity(), "loginType"))) {
				this.loginWithWeixin(SHARE_MEDIA.WEIXIN);
			} else {
				this.openRegister();
			}
		} else if (this.pointInfo != null) {
			ToastUtil.show(getActivity(), this.pointInfo.getMsg());
		}
	}

	private void openRegister() {
		// Started for a result, so a RESULT_OK return leads on to the activation page in
		// onActivityResult.
		RegisterNewActivity_.intentBuilder(this).bindPhone(true).startForResult(requestCode);
	}

	@Click(R.id.userProfileLinearLayout)
	void openProfile() {
        AnalyticsHelper.onEvent("个人主页");

		final String uid = PreferenceUtil.getString(this.getActivity(), "uid");
		UserFeedActivity_.intentBuilder(this).uid(uid).start();
	}

	@Click(R.id.collectionTextView)
	void openCollection() {
        AnalyticsHelper.onEvent("我的收藏");

		CollectionActivity_.intent(this.getActivity()).start();
	}

	@Click(R.id.levelTextView)
	void openLevel() {
        AnalyticsHelper.onEvent("我的等级");

		Intent intent = new Intent(getActivity(), LevelActivity.class);
		// Passes the app-wide vip flag to the level page as "isVipUser".
		intent.putExtra("isVipUser", MainApplication.getInstance().isVip);
		startActivity(intent);
	}

	@Click(R.id.userDataTextView)
	void openUserData() {
        AnalyticsHelper.onEvent("数据与成就");

		final String uid = PreferenceUtil.getString(getActivity(), "uid");
        final String url = String.format(ApiUrls.USER_DATA_URL, uid);
		WebViewActivity.start(getActivity(), getString(R.string.user_data), url);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// after a successful registration, continue with the activation page
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
			this.openActivateWeb();
		}
	}

	/**
	 * On successful authorization, the openid, unionid and name fields go to presenter.bindWeixin,
	 * whose answer arrives in onBindResult. The name is also stored as "wx_name". Cancel and error
	 * only show a toast.
	 */
	private void loginWithWeixin(SHARE_MEDIA type) {
		ShareHelper.share(this.getActivity(), type, new ShareHelper.ShareListener() {
			@Override
			public void onCancel() {
				Toast.makeText(MainApplication.getInstance(), "登录取消", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Map<String, String> map) {
				String openUid = map.get("openid");
				String unionId = map.get("unionid");
				String userName = map.get("name");
				PreferenceUtil.putString(MainApplication.getInstance(), "wx_name", userName);

				presenter.bindWeixin(userName, unionId, openUid);
			}

			@Override
			public void onError() {
				Toast.makeText(MainApplication.getInstance(), "授权失败", Toast.LENGTH_SHORT).show();
			}

		});

	}

	private void openActivateWeb() {
		final String url = String.format(ApiUrls.ACTIVATE_URL, PreferenceUtil.getString(this.getActivity(), "uid"));
		WebViewActivity.start(this.getActivity(), getString(R.string.activate), url);
	}

	@Override
	public void setPointInfo(PointInfo pointInfo) {
		this.pointInfo = pointInfo;
	}

	@Override
	public void onActivateStatusChanged(boolean activated) {
		// Only a positive answer is stored. False leaves the flag unchanged, so checkActivation
		// keeps asking.
		if (activated) {
			PreferenceUtil.putBoolean(this.getActivity(), "activate_status", true);
		}
	}

	@Override
	public void onBindResult(BaseResultInfo result) {
		// A null result is treated as a network failure. On code 0, bindStatus is stored as 1, so
		// later wallet taps go straight to activation, and the activation page also opens now.
		if (result == null) {
			ToastUtil.show(MainApplication.getInstance(), "网络异常");
			return;
		}

		if (result.getCode() == 0) {
			PreferenceUtil.putInt(MainApplication.getInstance(), "bindStatus", 1);
			this.openActivateWeb();
		} else {
			ToastUtil.show(MainApplication.getInstance(), result.getMsg());
		}
	}

	/**
	 * Builds the follow dialog from a custom layout. Both of its buttons dismiss it; the go button
	 * also launches the Weixin app by package and launcher activity name.
	 */
	private void showFollowDialog2() {
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_follow_public_no, null);
		MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
				.customView(view, false)
				.dismissListener(TabMeFragment::dismissDialog)
				.build();

		final TextView quitView = (TextView) view.findViewById(R.id.followQuitTextView);
		final TextView gotoView = (TextView) view.findViewById(R.id.gotoWeixinTextView);

		quitView.setOnClickListener(v -> dismissDialogFromView(dialog, v));
		gotoView.setOnClickListener(v -> onWeixinClick(dialog, v));

		dialog.show();
	}

	static void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}

	static void dismissDialogFromView(MaterialDialog dialog, View view) {
		dialog.dismiss();
	}

	final void onWeixinClick(MaterialDialog dialog, View view) {
		// Dismisses first, so the dialog is not still showing when the user returns from the other
		// app.
		dialog.dismiss();
		PackageManagerUtil.startApp(this.getActivity(), "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
	}

    /**
     * 设定显示小点
     */
    private void setIndicatorVisible(TextView textView, boolean isVisible) {
        if (textView != null) {
            // Compound drawables come in the order left, top, right, bottom. Only index 2, the
            // right slot, is swapped: indicator_circle when visible, null when hidden. The other
            // three stay as the layout set them.
            Drawable[] drawables = textView.getCompoundDrawables();
            if (isVisible) {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                        getResources().getDrawable(R.drawable.indicator_circle), drawables[3]);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
            }
        }
    }

}
