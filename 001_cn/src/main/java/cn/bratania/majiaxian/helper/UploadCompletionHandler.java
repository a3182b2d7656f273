/*
 * Decides what happens after one Qiniu upload attempt. It logs whatever the SDK returned and
 * reports success with the stored key when the response is OK. Otherwise it counts the failure in
 * UploadImageHelper's static retryCount and either fetches a new token and retries the same file,
 * or gives up. Every upload shares this counter, and it is reset to zero whenever a result reaches
 * the callback.
 */
package cn.bratania.majiaxian.helper;

import cn.bratania.majiaxian.gallery.ResultCallback;
import cn.bratania.majiaxian.utils.LogUtil;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * description: 上传filePath的回调
 */
class UploadCompletionHandler implements UpCompletionHandler {
    final UploadImageHelper owner;
    final ResultCallback callback;
    final String key;
    /**
     * Kept so that a retry can upload the same local file again, under a newly generated key.
     */
    final String filePath;

    UploadCompletionHandler(UploadImageHelper owner, ResultCallback callback, String key, String filePath) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
        this.filePath = filePath;
    }

    /**
     * @param key  文件名/key
     * @param info 七牛响应信息
     * @param res  服务器响应实体
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {

        if (key != null) {
            LogUtil.info(UploadImageHelper.TAG, " >>>>>> UpLoadImageHelper.upload - complete：" + "key = " + key);
        }

        if (res != null) {
            LogUtil.info(UploadImageHelper.TAG, " >>>>>> UpLoadImageHelper.upload - complete：" + "response = " + res.toString());
        }

        if (info != null) {
            LogUtil.info(UploadImageHelper.TAG, " >>>>>> UpLoadImageHelper.upload - complete：" + "ResponseInfo = " + info.toString());

            if (info.isOK()) {
                UploadImageHelper.retryCount = 0;
                // 回调到订阅者
                this.callback.onSuccess(this.key);

            } else {
                // Trace: the first failure sets the count to 1 and retries, the second sets it to
                // 2 and retries, and the third sets it to 3, so a file gets at most three attempts
                // before onFailure.
                UploadImageHelper.retryCount++;

                // 尝试3次，重新再请求一次
                if (UploadImageHelper.retryCount < 3) {
                    this.owner.fetchTokenAndUpload(filePath, callback);

                } else {
                    // 自动请求3次，还是 fail
                    UploadImageHelper.retryCount = 0;

                    // 回调到订阅者
                    this.callback.onFailure(info.error);
                }
            }

        } else {
            // A missing ResponseInfo counts as a failed response with the same limit, but it
            // reports an empty error message.
            UploadImageHelper.retryCount++;

            // 尝试3次，重新再请求一次
            if (UploadImageHelper.retryCount < 3) {
                this.owner.fetchTokenAndUpload(filePath, callback);

            } else {
                // 自动请求3次，还是 fail
                UploadImageHelper.retryCount = 0;

                // 回调到订阅者
                this.callback.onFailure("");
            }
        }
    }
}
