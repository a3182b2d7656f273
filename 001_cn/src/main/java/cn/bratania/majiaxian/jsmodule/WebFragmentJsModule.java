/*
 * Static handlers that a web page invokes through the JS bridge to act on its hosting fragment.
 * They add a menu, post a plan event, open another web page while closing the current activity, or
 * close the activity.
 */
package cn.bratania.majiaxian.jsmodule;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.event.PlanEvents;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;

import com.echo.jsbridge.JsModule;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传递一个fragment
 */
public class WebFragmentJsModule  implements JsModule {

    /**
     * Does nothing unless the fragment is a WebViewFragment; the WebView argument is not used.
     */
    public static void addMenu(Fragment fragment,WebView webView,JSONObject jsonObject){
        if(fragment instanceof WebViewFragment){
            ((WebViewFragment)fragment).addMenu(jsonObject);
        }
    }

    /**
     * All three arguments are ignored. It only posts a PlanEvents.PayEvent through EventBus.getDefault().
     */
    public static void customPlanFinish(Fragment fragment,WebView webView,JSONObject jsonObject){
        EventBus.getDefault().post(new PlanEvents.PayEvent());
    }

    public static void startAndFinish(Fragment fragment,WebView webView,JSONObject jsonObject){
        try {
            // A missing url key throws JSONException, which is caught and printed, so nothing
            // opens and the activity stays open.
            String url = jsonObject.getString("url");
            // Relative paths get the H5 base prefix, so "plan/detail" becomes H5_BASE_URL +
            // "plan/detail", while a value that already starts with http is used as is.
            if(!url.startsWith("http")){
                url = ApiUrls.H5_BASE_URL +url;
            }
            WebViewActivity.start(fragment.getActivity(), "", url);
            fragment.getActivity().finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void finish(Fragment fragment,WebView webView,JSONObject jsonObject){
        // Returns early when the activity is already finishing, so finish is not requested twice.
        if(fragment.getActivity().isFinishing()){
            return;
        }
        fragment.getActivity().finish();

    }
}
