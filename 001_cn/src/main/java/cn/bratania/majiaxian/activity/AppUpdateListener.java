package cn.bratania.majiaxian.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Shows the update dialog over the main screen when the update check finds a new version.
 */
class AppUpdateListener implements UmengUpdateListener {
	final MainActivityCallMe activity;

	AppUpdateListener(final MainActivityCallMe activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// 0 = a newer version exists; other codes (none, no wifi, timeout) show nothing.
		if (updateStatus == 0) {
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
		}
	}
}
