package cn.bratania.majiaxian.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * Result of connecting to the IM service. A rejected token is thrown away and a new one requested;
 * the reply arrives in showRongCloudToken, which connects again.
 */
class RongConnectCallback extends RongIMClient.ConnectCallback {
	final MainActivityCallMe activity;

	RongConnectCallback(final MainActivityCallMe activity) {
		this.activity = activity;
	}

	@Override
	public void onTokenIncorrect() {
		Log.e("jyj", "rongCloud token incorrect");
		activity.presenter.loadRongCloudToken();
	}

	@Override
	public void onSuccess(String userId) {
		Log.e("jyj", "rongCloud connected " + userId);
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		Log.e("jyj", "rongCloud connect error " + errorCode);
	}
}
