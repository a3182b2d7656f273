// Stand-in server (see StubServer): the ad SDK's ad server (SdkState.API_BASE): pages of the ad list a host gives it
// (Store.ads by tag), the SDK config (the interstitial cap), stats and install reports, and the APK files it serves.
package stubserver;

import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AdRoutes {
    private AdRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "api/adlist", c -> {
            List<Map<String, Object>> all = Store.get().ads.getOrDefault(String.valueOf(c.param("tag")), List.of());
            int start = Math.max(0, c.intParam("start", 0));
            int end = Math.min(all.size(), start + Math.max(0, c.intParam("count", 10)));
            return obj("ads", start < end ? new ArrayList<>(all.subList(start, end)) : List.of());
        });
        s.route("GET", "api/config", c -> obj("adlistConfig", new LinkedHashMap<>(), "frequencyCaps",
                obj("interstitial", obj("cap", Store.get().adCap, "expiredTime", Store.get().adCapMillis))));
        s.route("POST", "api/stats", c -> {
            Store.get().adStats.add(new Gson().fromJson(new String(c.body, StandardCharsets.UTF_8), Map.class));
            return ok(null);
        });
        s.route("GET", "api/stats", c -> {
            Store.get().adStats.add(new LinkedHashMap<>(c.params));
            return ok(null);
        });
        s.route("GET", "api/apk/{name}", c -> Store.get().apks.get(c.param("name")));
    }
}
