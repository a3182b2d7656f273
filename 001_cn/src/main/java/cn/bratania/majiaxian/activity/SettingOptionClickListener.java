/*
 * Forwards each click on its view to the activity's onLogoutClicked; the view is not passed.
 */
package cn.bratania.majiaxian.activity;

import android.view.View;

class SettingOptionClickListener implements View.OnClickListener {
	final SettingActivity_ activity;

	SettingOptionClickListener(final SettingActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onLogoutClicked();
	}
}
