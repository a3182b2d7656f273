/*
 * Static helpers send GET, POST, DELETE and download requests through one shared AsyncHttpClient
 * and report the outcome to an HttpRequestListener. Text responses pass through
 * MyTextHttpResponseHandler. It unwraps a code/data envelope, then either hands the raw data
 * string over or converts it with Gson into the requested class. Downloads write straight into a
 * file that is created up front and removed again on failure.
 */
package cn.bratania.majiaxian.network;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class HttpUtil {
    private HttpUtil() {
    }
    /**
     * Every request shares this client, so settings changed on it, such as headers or timeouts,
     * apply to all later calls.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();


    /**
     * Carries the target class and listener for one request. classOfT decides whether data is
     * delivered as text or deserialized.
     */
    private static class MyTextHttpResponseHandler extends TextHttpResponseHandler{
        private Class classOfT;
        private HttpRequestListener listener;

        MyTextHttpResponseHandler(Class classOfT,HttpRequestListener listener){
            this.classOfT = classOfT;
            this.listener = listener;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // HTTP and network failures report onFail without any status details. With a null
            // listener the failure is silent.
            if(listener!=null){
                listener.onFail();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // With a null listener or a null body nothing is called, so the caller hears of
            // neither success nor failure.
            if(listener!=null&&responseString!=null){
                // The listener calls sit inside the try block. An exception thrown by the
                // listener's own onSuccess is therefore caught as well and is followed by onFail.
                try {
                    // responses are wrapped as {"code": ..., "data": ...}; code "0" means success
                    JSONObject jsonObject = new JSONObject(responseString);
                    String code = jsonObject.getString("code");
                    // Any other code reports onFail.
                    if("0".equals(code)){
                        // getString throws when the data key is absent, which lands in the catch
                        // and reports onFail.
                        String data = jsonObject.getString("data");
                        if(classOfT == String.class){
                            listener.onSuccess(data);
                        }else{
                            // For example, with classOfT set to PlanListInfo, a data object
                            // holding planList becomes a PlanListInfo whose getPlanList returns
                            // that list. Malformed data makes Gson throw, which also ends in
                            // onFail.
                            listener.onSuccess(new Gson().fromJson(data, classOfT));
                        }
                    }else{
                        listener.onFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail();
                }
            }
        }
    }

    public static void get(String url, Class classOfT, HttpRequestListener listener){
        client.get(url,null,new MyTextHttpResponseHandler(classOfT,listener));
    }

    public static void post(String url, Map<String,String> map, Class classOfT, HttpRequestListener listener){
        // The map entries are sent as form parameters.
        client.post(url,new RequestParams(map),new MyTextHttpResponseHandler(classOfT,listener));
    }

    public static void delete(String url, Class classOfT, HttpRequestListener listener){
        // Sends no body; the response goes through the same envelope handling as GET and POST.
        client.delete(url,new MyTextHttpResponseHandler(classOfT,listener));
    }

    /**
     * Creates the target file first; if that fails, reports onFail and returns.
     */
    public static void download(final String url, final String targetFileFullName, final HttpRequestListener<File> listener){
        File targetFile = new File(targetFileFullName);
        if(!targetFile.exists()){
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                if(listener!=null){
                    listener.onFail();
                }
                return;
            }
        }

        // A second File object for the same path; the handler writes the response body into it.
        client.get(url, new FileAsyncHttpResponseHandler(new File(targetFileFullName)) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.e("HttpUtil","***********download file  failed "+url+": "+targetFileFullName);
                // Removes the partly written or empty file, so a failed download leaves nothing at
                // that path.
                if(file!=null){
                    file.delete();
                }
                if(listener!=null){
                    listener.onFail();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                if(listener!=null){
                    listener.onSuccess(file);
                }
            }
        });
    }
}
