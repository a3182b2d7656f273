package net.bradadex.program.maopao;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * One page of ImagePagerActivity: loads the image at uri into rootLayout, showing the download
 * progress in circleLoading and imageLoadFail when loading fails.
 */
public class ImagePagerFragment extends Fragment {

    String uri;
    String fileId;
    int projectObjectId;

    DonutProgress circleLoading;
    View imageLoadFail;
    ViewGroup rootLayout;

    void initViews() {
        ImageView imageView = new ImageView(getActivity());
        rootLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Progress is reported only while the image is downloaded to the disk cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(uri, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                circleLoading.setVisibility(View.VISIBLE);
                imageLoadFail.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                circleLoading.setVisibility(View.GONE);
                imageLoadFail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                circleLoading.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                if (total > 0) {
                    circleLoading.setProgress(current * 100 / total);
                }
            }
        });
    }
}
