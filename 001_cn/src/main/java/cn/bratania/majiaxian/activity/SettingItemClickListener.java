/*
 * Forwards each click to the activity's onItemBindClick, passing the clicked view along.
 */
package cn.bratania.majiaxian.activity;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {
	final SettingActivity_ activity;

	SettingItemClickListener(final SettingActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onItemBindClick(v);
	}
}
