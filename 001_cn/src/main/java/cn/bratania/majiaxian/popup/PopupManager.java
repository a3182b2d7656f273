package cn.bratania.majiaxian.popup;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.popup.fragment.FragmentListener;
import cn.bratania.majiaxian.router.RouteResolver;

import com.echo.common.util.AssetUtils;
import com.google.gson.GsonBuilder;

/**
 * Loads popup definitions from popup_config.json and adds a translucent web overlay to a matching
 * activity, or to a matching fragment's activity, at most once per item.
 */
public class PopupManager {
    private PopupConfig config;

    private FragmentListener fragmentListener;
    private static PopupManager instance;

    /**
     * Created lazily on first call; synchronized so concurrent first calls still share one
     * instance.
     */
    public static synchronized PopupManager getInstance(){
        if(instance != null){
            return instance;
        }
        instance = new PopupManager();
        return instance;
    }

    public void init(final Application application){
        // A missing or malformed asset is only logged and leaves config as it was. Lifecycle
        // callbacks are registered either way.
        try {
            config = new GsonBuilder().serializeNulls().create()
                    .fromJson(
                            AssetUtils.readAsset(application, "popup_config.json"),
                            PopupConfig.class);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Each call to init registers another set of lifecycle callbacks.
        application.registerActivityLifecycleCallbacks(new PopupActivityLifecycleCallbacks(this));
        fragmentListener = new PopupFragmentListener(this);
    }

    public void shutdown() {

    }

    public FragmentListener getFragmentListener() {
        return fragmentListener;
    }

    /**
     * Matches the activity's simple class name against the activity named in each activity route.
     * Only the first matching item is considered, even if it was already shown.
     */
    final void showForActivity(final Activity activity){
        String acitivtyName = "." + activity.getLocalClassName();
        if(config == null || config.getItems() == null){
            return;
        }

        for(PopupConfig.PopupItem popupItem : config.getItems()){
            String routeUrl = popupItem.getUrl();
            String routeActivityName = RouteResolver.getActivityName(routeUrl);
            if(RouteResolver.isActivityRoute(routeUrl)
                    && routeActivityName != null
                    && acitivtyName.equals(routeActivityName)){
                showItem(activity, popupItem);
                break;
            }
        }
    }

    /**
     * Same matching as showForActivity, but for fragment routes; the overlay goes on the
     * fragment's host activity.
     */
    void showForFragment(Fragment fragment) {
        String fragmentName = fragment.getClass().getSimpleName();
        if(config == null || config.getItems() == null){
            return;
        }
        for(PopupConfig.PopupItem popupItem : config.getItems()){
            String routeUrl = popupItem.getUrl();
            String routeFragmentName = RouteResolver.getFragmentName(routeUrl);
            if(RouteResolver.isFragmentRoute(routeUrl)
                    && routeFragmentName != null
                    && fragmentName.equals(routeFragmentName)){
                showItem(fragment.getActivity(), popupItem);
                break;
            }
        }
    }

    /**
     * The shown flag, whether it came from the JSON or an earlier call, makes each item appear at
     * most once while this config is loaded.
     */
    private void showItem(Activity activity, PopupConfig.PopupItem popupItem) {
        if(!popupItem.isShown()){
            popupItem.setShown(true);
            addPenetrateView(activity, popupItem.getTitle());
        }
    }

    /**
     * Does nothing for activities whose layout already has a webViewContainer view, or for a null
     * or empty URL. The overlay fills the window and starts invisible. With threshold 127 it
     * claims touches on pixels with alpha below 128; for example, alpha 100 gives 155 > 127.
     */
    public static void addPenetrateView(Activity activity, String url) {
        View containerView = activity.findViewById(R.id.webViewContainer);

        if (containerView != null || TextUtils.isEmpty(url)) {
            return;
        }

        PenetrateWebView penetrateWebView = new PenetrateWebView(activity);
        penetrateWebView.setId(R.id.penetrate_web_container);
        penetrateWebView.loadUrl(url);
        penetrateWebView.setVisibility(View.INVISIBLE);
        penetrateWebView.setPenetrateAlpha(127);

        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        activity.getWindow().addContentView(penetrateWebView, lp);
    }

    public static void removePenetrateView(Activity activity) {
        View webViewContainerView = activity.findViewById(R.id.penetrate_web_container);

        if (webViewContainerView != null) {
            // Detached before destroy(), since a WebView should be out of the view hierarchy when
            // it is destroyed.
            ViewGroup parent = (ViewGroup) webViewContainerView.getParent();
            parent.removeView(webViewContainerView);
            PenetrateWebView penetrateWebView = (PenetrateWebView) webViewContainerView;
            penetrateWebView.webView.destroy();
        }
    }

    /**
     * This is the same test addPenetrateView uses to refuse an overlay.
     */
    public static boolean hasWebView(Activity activity) {
        View containerView = activity.findViewById(R.id.webViewContainer);
        if (containerView != null) {
            return true;
        }
        return false;
    }

}
