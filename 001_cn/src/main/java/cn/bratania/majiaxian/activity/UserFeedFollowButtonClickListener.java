package cn.bratania.majiaxian.activity;

import android.view.View;

/**
 * Any click on the follow button calls the activity's onFollowClicked.
 */
class UserFeedFollowButtonClickListener implements View.OnClickListener {
	final UserFeedActivity_ activity;

	UserFeedFollowButtonClickListener(final UserFeedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onFollowClicked();
	}
}
