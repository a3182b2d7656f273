// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): the photo viewer page.
package io.rong.imkit.tools;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class PhotoFragment extends Fragment {
    Uri photo;

    /** Shows photo (thumbnail meanwhile); a local photo counts as downloaded at once. */
    public void initPhoto(Uri photo, Uri thumbnail, PhotoDownloadListener listener) {
        this.photo = photo;
        if (listener != null && photo != null && "file".equals(photo.getScheme())) {
            listener.onDownloaded(photo);
        }
    }

    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }
}
