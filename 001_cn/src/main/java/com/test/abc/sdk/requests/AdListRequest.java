package com.test.abc.sdk.requests;

import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;

import java.io.IOException;

/**
 * One page of ads for a tag, format and category.
 */
public class AdListRequest {
    final Request request;

    AdListRequest(Request request) {
        this.request = request;
    }

    public Response execute() throws IOException {
        return SdkState.httpClient.newCall(request).execute();
    }

    public static class Builder {
        final Context context;
        final Uri.Builder uri = Uri.parse(SdkState.API_BASE + "adlist").buildUpon();

        public Builder(Context context) {
            this.context = context;
        }

        Builder param(String key, Object value) {
            if (value != null) {
                uri.appendQueryParameter(key, String.valueOf(value));
            }
            return this;
        }

        public Builder setStart(int start) {
            return param("start", start);
        }

        public Builder setCount(int count) {
            return param("count", count);
        }

        public Builder setFormat(Ads.AdFormat format) {
            return param("format", format);
        }

        public Builder setTag(String tag) {
            return param("tag", tag);
        }

        public Builder setCategory(String category) {
            return param("category", category);
        }

        public AdListRequest build() {
            param("appKey", SdkState.appKey).param("channel", SdkState.channel).param("pkg", context.getPackageName());
            return new AdListRequest(new Request.Builder().url(uri.build().toString())
                    .header("User-Agent", String.valueOf(SdkState.userAgent)).build());
        }
    }
}
