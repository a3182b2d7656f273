/*
 * Stores the Uri reported by the photo fragment in the activity's downloadedUri, replacing any
 * earlier one.
 */
package cn.bratania.majiaxian.activity;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

class PhotoDownloadReceiver implements PhotoFragment.PhotoDownloadListener {
	final PhotoActivity activity;

	PhotoDownloadReceiver(final PhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDownloaded(Uri uri) {
		activity.downloadedUri = uri;
	}

	/**
	 * A failed download leaves downloadedUri unchanged.
	 */
	@Override
	public void onDownloadError() {

	}
}
