package cn.bratania.majiaxian.activity;

import io.rong.imlib.RongIMClient;

/**
 * Adds the IM total unread count to the coach tab badge.
 */
class UnreadCountCallback extends RongIMClient.ResultCallback<Integer> {
	final MainActivityCallMe activity;

	UnreadCountCallback(final MainActivityCallMe activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer count) {
		activity.updateCoachBadge(count == null ? 0 : count);
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		activity.updateCoachBadge(0);
	}
}
