package cn.bratania.majiaxian.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Header background of the user page: shown once loaded, hidden when it cannot be loaded, so the
 * header keeps the toolbar colour.
 */
class UserFeedBackgroundLoadingListener extends SimpleImageLoadingListener {
    final UserFeedActivity activity;

    UserFeedBackgroundLoadingListener(UserFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.backgroundImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.backgroundImage.setVisibility(View.GONE);
    }
}
