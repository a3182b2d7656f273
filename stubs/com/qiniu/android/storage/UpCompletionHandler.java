// Stand-in for the Qiniu Android SDK (its served 7.2.3 jar pins the upload host to built-in IP addresses, so it cannot reach
// the stand-in server): called when an upload ends.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
