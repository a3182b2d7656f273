// Stand-in for the Qiniu Android SDK's UploadManager (the served jar pins its upload host to built-in IP addresses):
// a form upload (token, key, file) to the SDK's upload host http://upload.qiniu.com/, reported on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class UploadManager {
    private static final String UP_HOST = "http://upload.qiniu.com/";
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        File file = new File(filePath);
        if (token == null || token.split(":").length != 3) {
            handler.complete(key, new ResponseInfo(-5, "invalid token"), null);
            return;
        }
        if (!file.isFile()) {
            handler.complete(key, new ResponseInfo(-3, "file not found"), null);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token);
        if (key != null) body.addFormDataPart("key", key);
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        client.newCall(new Request.Builder().url(UP_HOST).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
                done(new ResponseInfo(-1, String.valueOf(e)), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws java.io.IOException {
                JSONObject json = null;
                String error = null;
                try {
                    json = new JSONObject(response.body().string());
                    if (response.code() != 200 || json.has("error")) error = json.optString("error", "status " + response.code());
                } catch (org.json.JSONException e) {
                    error = "bad reply";
                }
                done(new ResponseInfo(response.code(), error), json);
            }

            private void done(final ResponseInfo info, final JSONObject json) {
                main.post(() -> handler.complete(key, info, json));
            }
        });
    }
}
