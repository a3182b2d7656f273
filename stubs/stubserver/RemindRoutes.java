// Stand-in server (see StubServer): a user's reminder and push settings (GET/POST remind, one record for both).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import static stubserver.Replies.ok;

final class RemindRoutes {
    private RemindRoutes() {
    }

    /** Push setting types the app posts as "type": 1 plan, 2 like, 3 comment, 4 follow. */
    private static final String[] TYPES = {"plan_remind", "like_remind", "comment_remind", "follow_remind"};
    private static final Map<Store.User, Map<String, String>> SETTINGS = new WeakHashMap<>();

    static synchronized Map<String, String> settings(Store.User user) {
        return SETTINGS.computeIfAbsent(user, u -> {
            Map<String, String> m = new LinkedHashMap<>();
            for (String t : TYPES) m.put(t, "1");
            m.put("check_switch", "1");
            m.put("sport_switch", "0");
            m.put("diet_switch", "0");
            m.put("feed_switch", "1");
            m.put("sport_time", "08:00");
            m.put("breakfast_time", "07:30");
            m.put("lunch_time", "12:00");
            m.put("dinner_time", "18:30");
            return m;
        });
    }

    static void register(StubServer s) {
        s.route("GET", "remind", c -> {
            if (c.user == null) return Replies.notLoggedIn();
            Map<String, Object> data = new LinkedHashMap<>(settings(c.user));
            data.put("uid", c.user.uid);
            return ok(data);
        });
        s.route("POST", "remind", c -> {
            if (c.user == null) return Replies.notLoggedIn();
            Map<String, String> settings = settings(c.user);
            int type = c.intParam("type", 0);
            if (type >= 1 && type <= TYPES.length) {
                settings.put(TYPES[type - 1], c.param("remind"));
            } else {
                for (Map.Entry<String, String> e : c.params.entrySet()) {
                    if (settings.containsKey(e.getKey()) && e.getValue() != null) settings.put(e.getKey(), e.getValue());
                }
            }
            return ok(null);
        });
    }
}
