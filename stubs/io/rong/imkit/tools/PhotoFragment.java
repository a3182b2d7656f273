// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): the photo viewer page.
package io.rong.imkit.tools;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class PhotoFragment extends Fragment {
    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }
}
