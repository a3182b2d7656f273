/*
 * Maps app URIs to Intents through a route table read from path_map.json into a static map, keyed
 * first by host and then by path. Lookups accept only strings that start with mjx, and they return
 * null or false until loadRouteTable has filled the table. buildIntent turns an mjx URI into an
 * intent: URI naming an app component, with the alert query value and, for the main screen, a tab
 * index; it then parses that with Intent.parseUri. An http URI instead becomes an Intent with a
 * custom VIEW action, and both kinds get the transition query value as an extra.
 */
package cn.bratania.majiaxian.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.echo.common.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.Map;

public class RouteResolver {

    private static final String APP_PACKAGE_PREFIX  = "cn.bratania.majiaxian/";
    /**
     * Example: ".activity.Foo" with extras "S.alert=hi;" gives
     * "intent:#Intent;component=cn.bratania.majiaxian/.activity.Foo;S.alert=hi;end". A class name
     * with a leading dot resolves against the package.
     */
    private static final String INTENT_URI_FORMAT   = "intent:#Intent;component=" + APP_PACKAGE_PREFIX + "%s;%send";

    /**
     * Null until loadRouteTable succeeds; an exception during loading leaves the previous value in
     * place.
     */
    private static Map<String, Map<String, RouterConfEntity>> routeTable;

    static void loadRouteTable(Context context) {
        try {
            Type type = new RouteMapType().getType();
            String json = FileUtil.readText(context, "path_map.json");
            Gson gson = new GsonBuilder().serializeNulls().create();
            routeTable = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static RouterConfEntity findRouteEntity(String uriText) {
        if (TextUtils.isEmpty(uriText) || routeTable == null || routeTable.size() == 0 || !uriText.startsWith("mjx")) return null;

        Uri uri = Uri.parse(uriText);
        String host = uri.getHost();
        Map<String, RouterConfEntity> routerConfEntityMap = routeTable.get(host);
        if (routerConfEntityMap == null || routerConfEntityMap.size() == 0) return null;

        String path = uri.getPath();
        RouterConfEntity entity = routerConfEntityMap.get(TextUtils.isEmpty(path) ? "/" : path);
        return entity;

    }

    /**
     * The guard repeats the checks inside findRouteEntity; any failure, or a URI with no entry,
     * yields false.
     */
    public static boolean isFragmentRoute(String uri) {
        if (TextUtils.isEmpty(uri) || routeTable == null || routeTable.size() == 0 || !uri.startsWith("mjx")) return false;
        RouterConfEntity entity = findRouteEntity(uri);
        return entity == null ? false : entity.isIsFragment();
    }

    /**
     * A URI that matches no route, or fails the guards, counts as an activity route because the
     * fragment check returns false.
     */
    public static boolean isActivityRoute(String uri) {
        return !isFragmentRoute(uri);
    }

    /**
     * Returns the class name exactly as stored in the entry, or null.
     */
    public static String getActivityName(String uri) {
        if (TextUtils.isEmpty(uri) || routeTable == null || routeTable.size() == 0 || !uri.startsWith("mjx")) return null;
        RouterConfEntity entity = findRouteEntity(uri);
        return entity == null ? null : entity.getActivity();
    }

    public static String getFragmentName(String uri) {
        if (TextUtils.isEmpty(uri) || routeTable == null || routeTable.size() == 0 || !uri.startsWith("mjx")) return null;
        RouterConfEntity entity = findRouteEntity(uri);
        return entity == null ? null : entity.getFragment();
    }

    /**
     * A loaded route table is required even for http URIs. The scheme tests here ignore case, but
     * the mjx branch still resolves through findRouteEntity, whose prefix test is case-sensitive.
     */
    static Intent buildIntent(String uriText) {
        if (TextUtils.isEmpty(uriText) || routeTable == null || routeTable.size() == 0) return null;
        Uri uri = Uri.parse(uriText);
        Intent intent = null;
        String extraText = "";

        // Matches both http and https, since both start with http.
        if (uriText.toLowerCase().startsWith("http")) {
            intent = new Intent("cn.pocdocn.majiaxian.action.VIEW", Uri.parse(uriText));
        } else if (uriText.toLowerCase().startsWith("mjx")) {

            // 处理 alert参数
            String alert = uri.getQueryParameter("alert");
            if (!TextUtils.isEmpty(alert)) {
                // encoded so the value cannot inject further intent URI parts
                extraText += "S.alert=" + Uri.encode(alert) + ";";
            }

            // 处理 activity 或 fragment
            String host = uri.getHost();
            RouterConfEntity entity = findRouteEntity(uriText);
            if (entity == null) return null;
            String activityName = entity.getActivity();

            if (TextUtils.isEmpty(activityName)) return null;


            // Example: host community sets switchToTab to 2, so the URI ends with
            // ";i.switchToTab=2;end", and the i. prefix makes parseUri store it as an int extra.
            // The starting value 3 is overwritten in every branch, so an unknown host gets tab 0.
            if (activityName.equalsIgnoreCase(".activity.MainActivityCallMe")) {
                // 链接到MainActivity
                int i = 3;
                switch (host) {
                    case "me":
                        i = 3;
                        break;
                    case "community":
                        i = 2;
                        break;
                    case "pt":
                        i = 1;
                        break;
                    case "training":
                        i = 0;
                        break;
                    default:
                        i = 0;
                        break;
                }
                extraText += ("i.switchToTab=" + i + ";");
            }

            // extraText always ends in a semicolon when it is not empty, so the template gives
            // ";end" both with and without extras; with none, the result is
            // "component=cn.bratania.majiaxian/.activity.Foo;end".
            String mjxInter = String.format(INTENT_URI_FORMAT, activityName, extraText);
            try {
                // On a syntax error the intent stays null and the method returns null.
                intent = Intent.parseUri(mjxInter, Intent.URI_INTENT_SCHEME);
                // CLEAR_TOP brings an existing instance of the target forward and removes the
                // screens above it.
                if (mjxInter.contains("MainActivityCallMe")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        if (intent != null) {
            // Added even when the query has no transition parameter, in which case the extra's
            // value is null.
            intent.putExtra("activityTransitionType", uri.getQueryParameter("transition"));
        }
        return intent;
    }
}
