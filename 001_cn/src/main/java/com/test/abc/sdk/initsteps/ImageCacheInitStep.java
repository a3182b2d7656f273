package com.test.abc.sdk.initsteps;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;

public class ImageCacheInitStep extends Ads.InitStep {
    @Override
    protected void onInitContext(Context context) throws Exception {
        SdkState.picasso = Picasso.with(context);
    }

    @Override
    protected void onInitAll(Context context, String appKey, String channel) throws Exception {
    }
}
