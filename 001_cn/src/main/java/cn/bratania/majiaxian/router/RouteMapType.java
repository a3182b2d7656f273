/*
 * Gson type token for the host-to-path-to-route-entry map.
 */
package cn.bratania.majiaxian.router;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class RouteMapType extends TypeToken<Map<String, Map<String, RouterConfEntity>>> {
}
