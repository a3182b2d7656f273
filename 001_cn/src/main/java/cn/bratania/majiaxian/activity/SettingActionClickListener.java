/*
 * Forwards each click on its view to the activity's onCleanCacheClicked, without passing the view.
 */
package cn.bratania.majiaxian.activity;

import android.view.View;

class SettingActionClickListener implements View.OnClickListener {
	final SettingActivity_ activity;

	SettingActionClickListener(final SettingActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onCleanCacheClicked();
	}
}
