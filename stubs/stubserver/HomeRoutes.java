// Stand-in server (see StubServer): the home shell and the coach / tweet tabs' first loads (ApiService).
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {
    private HomeRoutes() {
    }

    /** The user's coaches as the friend list and the service tab show them. */
    static List<Object> coaches(Store.User user) {
        List<Object> list = new ArrayList<>();
        for (String uid : user.coachUids) {
            Store.User coach = Store.get().users.get(uid);
            if (coach != null) list.add(obj("uid", coach.uid, "name", coach.name, "head_url", coach.headUrl));
        }
        return list;
    }

    static void register(StubServer s) {
        s.route("GET", "friend/getfriends", c -> c.user == null ? notLoggedIn() : ok(coaches(c.user)));
        // Every module's notices: the app caches one answer for all its screens and picks its module's entry.
        s.route("POST", "screen", c -> {
            List<Object> list = new ArrayList<>();
            Store.get().notices.forEach((module, contents) -> contents.forEach(content -> list.add(obj("module", module, "content", content))));
            return ok(list);
        });
        s.route("GET", "sijiao/index", c -> c.user == null ? notLoggedIn()
                : c.user.coachUids.isEmpty() ? error(1, "您还没有私教服务") : ok(coaches(c.user)));
        s.route("GET", "sijiao/getorderdetailv2", c -> {
            if (c.param("user_activity_id") != null) {
                Store.User owner = Store.get().services.get(c.param("user_activity_id"));
                return owner == null || owner != c.user ? error(404, "没有该服务记录") : ok(coaches(owner));
            }
            Store.User u = Store.get().users.get(String.valueOf(c.param("user_id")));
            return u == null ? error(404, "没有该用户") : ok(null);
        });
        s.route("GET", "opfeed/indexv1", c -> {
            Store store = Store.get();
            List<Object> banner = new ArrayList<>(), best = new ArrayList<>(), choices = new ArrayList<>();
            for (Store.Plan p : store.plans) {
                banner.add(obj("banner_img_url", PlanRoutes.planImage(p), "banner_click_url", PlanRoutes.planWeb(p)));
            }
            List<Store.Feed> byLikes = new ArrayList<>(store.feeds);
            byLikes.sort(Comparator.comparingInt((Store.Feed f) -> -f.likes.size()).thenComparingLong(f -> -f.id));
            for (Store.Feed f : byLikes.subList(0, Math.min(2, byLikes.size()))) {
                best.add(obj("feed_id", String.valueOf(f.id), "title", f.content, "content", f.content, "banner_img", f.img()));
            }
            List<Store.Feed> newest = new ArrayList<>(store.feeds);
            newest.sort(Comparator.comparingLong((Store.Feed f) -> -f.id));
            for (Store.Feed f : newest) choices.add(obj("feed_id", String.valueOf(f.id), "title", f.content, "banner_img", f.img()));
            return ok(obj("banner", banner, "best", best, "direct_seeding", new ArrayList<>(), "choices", choices));
        });
        s.route("POST", "like/{tweetId}", c -> like(c, true));
        s.route("DELETE", "like/{tweetId}", c -> like(c, false));
    }

    private static Object like(StubServer.Call c, boolean on) {
        if (c.user == null) return notLoggedIn();
        Store.Feed f = Store.get().feed(c.intParam("tweetId", -1));
        if (f == null) return error(404, "该动态已删除");
        if (on) f.likes.put(c.user.uid, System.currentTimeMillis() / 1000);
        else f.likes.remove(c.user.uid);
        return ok(null);
    }
}
