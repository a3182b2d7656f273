/*
 * Uploads local image files to Qiniu storage and keeps the upload token they need. The token and
 * base URL start from values stored in preferences. fetchToken refreshes them in the app's main
 * process, and fetchTokenAndUpload refreshes them during a retry. uploadImage puts the file under
 * a new key and leaves the result, including retries, to UploadCompletionHandler, which reports to
 * the caller's ResultCallback.
 */
package cn.bratania.majiaxian.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.gallery.ResultCallback;
import cn.bratania.majiaxian.utils.DateUtil;
import cn.bratania.majiaxian.utils.LogUtil;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ScreenUtils;

import com.qiniu.android.storage.UploadManager;

import java.util.UUID;

/**
 * description: 七牛图片上传辅助类
 */
public class UploadImageHelper {

    public static final String TAG = "jdoe - UpLoadImageHelper";
    private static final int MAX_RETRIES = 3;
    private static UploadImageHelper instance;
    /**
     * Counts failed attempts of the current upload; the subscribers and the completion handler in
     * this package raise it and reset it.
     */
    static int retryCount = 0;
    Context context;
    /**
     * Package-visible so the token subscribers can write new values straight into the instance.
     */
    String token, baseUrl;
    private UploadManager uploadManager;

    private UploadImageHelper(Context context) {
        this.context = context;
        this.token = PreferenceUtil.getString(context, "");
        this.baseUrl = PreferenceUtil.getString(context, "");
    }

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static UploadImageHelper getInstance(Context context) {
        if (null == instance) {
            instance = new UploadImageHelper(context);
        }
        return instance;
    }

    public void fetchToken() {
        // The token is fetched only when the running process name equals the app package, so the
        // app's other processes skip it.
        if ("cn.bratania.majiaxian".equals(ScreenUtils.getProcessName(MainApplication.getContext()))) {
            ApiManager.getInstance().fetchQiniuToken()
                      .subscribe(new TokenSubscriber(this));
        }
    }

    final void fetchTokenAndUpload(String filePath, ResultCallback callback) {
        ApiManager.getInstance().fetchQiniuToken()
                  .subscribe(new TokenUploadSubscriber(this, callback, filePath));
    }

    /**
     * 上传文件
     */
    public void uploadImage(final String filePath, ResultCallback callback) {
        LogUtil.info(TAG, " >>>>>> upload >>>>>> token : " + (TextUtils.isEmpty(this.token) ? "empty" : "***"));
        //判断是否为空
        if (TextUtils.isEmpty(filePath)) {
            // An empty path shows a toast and returns without calling the callback, so the caller
            // gets no result.
            Toast.makeText(MainApplication.getContext(), "filePath empty", Toast.LENGTH_LONG)
                 .show();
            return;
        }
        //初始化
        if (null == uploadManager) {
            uploadManager = new UploadManager();
        }
        //设置上传之后的文件名字
        String time = DateUtil.formatMillis(System.currentTimeMillis(), "");
        String dataString = "-9206-";
        // The key joins the formatted time, "-9206-", a random UUID and ".png", so uploads made in
        // the same instant still get different keys.
        String key = time + dataString + UUID.randomUUID() + ".png";
        // The completion handler receives the generated key itself, and onSuccess reports it back
        // to the caller.
        String baseUrl = "" + key;
        //开始上传
        uploadManager.put(filePath, key, this.token, new UploadCompletionHandler(this, callback, baseUrl, filePath), null);
    }
}
