package cn.bratania.majiaxian.activity;

import android.net.Uri;
import android.os.Bundle;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;

import io.rong.imkit.tools.PhotoFragment;

/**
 * Full view of a chat image: extras "photo" and, when there is one, "thumbnail" (both Uri).
 */
public class PhotoActivity extends BaseMaterialActivity {

    /** The last downloaded photo, set by PhotoDownloadReceiver. */
    Uri downloadedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_activity);
        PhotoFragment photoFragment = new PhotoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, photoFragment).commitAllowingStateLoss();
        photoFragment.initPhoto((Uri) getIntent().getParcelableExtra("photo"), (Uri) getIntent().getParcelableExtra("thumbnail"),
                new PhotoDownloadReceiver(this));
    }
}
