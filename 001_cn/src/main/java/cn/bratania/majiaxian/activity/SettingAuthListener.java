/*
 * Handles the result of a social-platform authorization begun from the settings screen. On success
 * it asks the UMSocialService for the user's platform info, handing the auth bundle to a
 * SettingPlatformListener; error, failure and cancellation each show a short toast.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class SettingAuthListener implements SocializeListeners.UMAuthListener {
	final SettingActivity activity;
	final UMSocialService service;
	final SHARE_MEDIA media;
	
	SettingAuthListener(final SettingActivity activity, final UMSocialService service,
			final SHARE_MEDIA media) {
		this.activity = activity;
		this.service = service;
		this.media = media;
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		Toast.makeText(MainApplication.getContext(),
				"授权错误" + platform.toString() + e.toString(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		// A null bundle, or one with a missing or empty uid, counts as failure even though
		// onComplete ran.
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
			// Uses the media given at construction, not the callback's platform argument.
			service.getPlatformInfo(activity,
					this.media, new SettingPlatformListener(this, bundle));
		} else {
			Toast.makeText(MainApplication.getContext(), "授权失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(MainApplication.getContext(), "登录取消",
				Toast.LENGTH_SHORT).show();
	}
}
