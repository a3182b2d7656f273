/*
 * Public entry point for URI navigation; initRouter must run first so that RouteResolver has its
 * table. The navigate methods build an Intent from the URI and start it from a context, from an
 * activity for a result, or from a fragment for a result. Each returns RESULT_SUCCESS when an
 * intent was built and started, and RESULT_FAILED otherwise. A back_destination=root query
 * parameter finishes the calling activity.
 */
package cn.bratania.majiaxian.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class Router {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = -1;
    private static final String SCHEME_INTENT = "intent";
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    public static void initRouter(Context context) {
        RouteResolver.loadRouteTable(context);
    }

    // 非阻塞式启动界面

    public static int navigate(Context context, String uri) {
        return navigateInternal(context, uri, false, -1);
    }

    public static int navigateForResult(Activity activity, String uri, int requestCode) {
        return navigateInternal(activity, uri, true, requestCode);
    }

    // fragmen 启动目标界面
    public static int navigateFragmentForResult(Fragment fragment, String uri, int requestCode) {
        return navigateFragmentInternal(fragment, uri, requestCode);
    }

    @SuppressWarnings("ResourceType")
    private static int navigateInternal(Context context, String uri, boolean needResult, int requestCode) {
        int result = RESULT_FAILED;
        if (!TextUtils.isEmpty(uri)) {
            String back_destination = Uri.parse(uri).getQueryParameter("back_destination");
            Intent intent = RouteResolver.buildIntent(uri);
            if (intent != null) {
                if (needResult && context instanceof Activity) {
                    Activity sourceActivity = (Activity) context;
                    sourceActivity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
                result = RESULT_SUCCESS;
            }

            if ("root".equals(back_destination) && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return result;
    }

    /**
     * Here the activity finishes only after a successful start. The fragment must be attached,
     * because getActivity is dereferenced without a check.
     */
    private static int navigateFragmentInternal(Fragment fragment, String uri, int requestCode) {
        int result = RESULT_FAILED;
        if (!TextUtils.isEmpty(uri)) {
            String back_destination = Uri.parse(uri).getQueryParameter("back_destination");
            Intent intent = RouteResolver.buildIntent(uri);
            if (intent != null) {
                fragment.startActivityForResult(intent, requestCode);

                if ("root".equals(back_destination)) {
                    fragment.getActivity().finish();
                }
                result = RESULT_SUCCESS;
            }
        }
        return result;
    }
}
