/*
 * Whenever the watched dialog is dismissed, however it closed, finishes the settings activity and
 * then starts LoginGuideActivity_.
 */
package cn.bratania.majiaxian.activity;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnDismissListener {
	final SettingActivity activity;

	SettingDismissListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
		LoginGuideActivity_.builder(activity).start();
	}
}
