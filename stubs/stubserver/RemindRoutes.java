// Stand-in server (see StubServer): a user's push and reminder settings (GET/POST remind, one record for both).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.ok;

final class RemindRoutes {
    private RemindRoutes() {
    }

    /** Push switches, kept under the type the app posts: 1 plan, 2 like, 3 comment, 4 follow. */
    private static final String[] PUSH = {"plan_remind", "like_remind", "comment_remind", "follow_remind"};
    /** Reminder settings with their values for a new user. */
    private static final String[][] REMINDERS = {{"check_switch", "1"}, {"sport_switch", "0"}, {"diet_switch", "0"},
            {"feed_switch", "1"}, {"sport_time", "08:00"}, {"breakfast_time", "07:30"}, {"lunch_time", "12:00"},
            {"dinner_time", "18:30"}};

    static void register(StubServer s) {
        s.route("GET", "remind", c -> {
            if (c.user == null) return notLoggedIn();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", c.user.uid);
            for (int type = 1; type <= PUSH.length; type++) data.put(PUSH[type - 1], c.user.reminds.getOrDefault("" + type, "1"));
            for (String[] r : REMINDERS) data.put(r[0], c.user.reminds.getOrDefault(r[0], r[1]));
            return ok(data);
        });
        s.route("POST", "remind", c -> {
            if (c.user == null) return notLoggedIn();
            if (c.param("type") != null) {
                if (!c.param("type").matches("[1-4]") || !String.valueOf(c.param("remind")).matches("[01]")) return error(1, "参数错误");
                c.user.reminds.put(c.param("type"), c.param("remind"));
                return ok(null);
            }
            for (String[] r : REMINDERS) {
                if (c.param(r[0]) != null) c.user.reminds.put(r[0], c.param(r[0]));
            }
            return ok(null);
        });
    }
}
