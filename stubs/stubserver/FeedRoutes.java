// Stand-in server (see StubServer): the tweet area (ApiService): feed lists and detail, publishing, comments, likes,
// collections, follows, profiles and messages, all computed from the Store.
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
final class FeedRoutes {
    /** Rows per page; the app takes a shorter page as the last one. */
    private static final int PAGE = 20;

    private FeedRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "feed/v2", c -> feeds(c, f -> true));
        s.route("GET", "feed/feedfollow", c -> c.user == null ? notLoggedIn()
                : feeds(c, f -> f.uid.equals(c.user.uid) || follow(c.user.uid, f.uid) != null));
        s.route("GET", "feed/foodv2", c -> feeds(c, f -> f.uid.equals(c.param("uid"))));
        s.route("POST", "feed/type8", c -> {
            if (c.user == null) return notLoggedIn();
            // The content is the tweet as the rows read it: {"msg": its text, "imgs": the uploaded photos}.
            Map<String, Object> tweet = c.param("content") == null ? null : new Gson().fromJson(c.param("content"), Map.class);
            String msg = tweet == null ? null : (String) tweet.get("msg");
            if (msg == null || msg.trim().isEmpty()) return error(400, "内容不能为空");
            Store.Feed f = Store.get().newFeed(c.user.uid, msg);
            if (tweet.get("imgs") != null) f.imgs.addAll((List<String>) tweet.get("imgs"));
            return ok(obj("feed_id", f.id));
        });
        s.route("POST", "feed/delfeed", c -> {
            if (c.user == null) return notLoggedIn();
            Store.Feed f = Store.get().feed(c.intParam("feed_id", -1));
            if (f == null) return error(404, "该动态已删除");
            if (!f.uid.equals(c.user.uid)) return error(403, "只能删除自己的动态");
            Store.get().feeds.remove(f);
            return ok(null);
        });
        s.route("GET", "comment", c -> {
            List<Object> list = new ArrayList<>();
            for (Store.Act a : page(Store.get().comments, a -> a.feedId == c.intParam("feedId", -1), c.param("lastAt"))) {
                Store.User u = Store.get().users.get(a.uid);
                list.add(obj("uid", Integer.parseInt(a.uid), "name", u.name, "headUrl", u.headUrl,
                        "coachFlag", String.valueOf(u.role), "content", a.content, "created_at", a.createdAt));
            }
            return ok(list);
        });
        s.route("POST", "comment", c -> {
            if (c.user == null) return notLoggedIn();
            Store.Feed f = Store.get().feed(c.intParam("feed_id", -1));
            String content = c.param("content");
            if (f == null) return error(404, "该动态已删除");
            if (content == null || content.trim().isEmpty()) return error(400, "评论不能为空");
            return ok(obj("comment_id", Store.get().act(Store.get().comments, c.user.uid, f.id, f.uid, content.trim()).id));
        });
        s.route("GET", "like", c -> {
            Store.Feed f = Store.get().feed(c.intParam("feedId", -1));
            if (f == null) return error(404, "该动态已删除");
            long before = cursor(c.param("lastAt"));
            List<Map.Entry<String, Long>> likes = new ArrayList<>(f.likes.entrySet());
            likes.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : likes) {
                Store.User u = Store.get().users.get(e.getKey());
                if (e.getValue() < before && list.size() < PAGE) {
                    list.add(obj("uid", Integer.parseInt(u.uid), "name", u.name, "headUrl", u.headUrl, "createdAt", e.getValue()));
                }
            }
            return ok(list);
        });
        s.route("GET", "collection/list", c -> {
            if (c.user == null) return notLoggedIn();
            long before = c.intParam("last_collection_id", 0) <= 0 ? Long.MAX_VALUE : c.intParam("last_collection_id", 0);
            List<Object> list = new ArrayList<>();
            for (Store.Act a : newest(Store.get().collections)) {
                Store.Feed f = Store.get().feed(a.feedId);
                if (!a.uid.equals(c.user.uid) || a.id >= before || list.size() >= PAGE) continue;
                Store.User u = f == null ? null : Store.get().users.get(f.uid);
                list.add(obj("collection_id", a.id, "feed_id", a.feedId, "content", f == null ? "" : f.content,
                        "img", f == null ? null : f.img(), "user", u == null ? null : obj("name", u.name, "head_url", u.headUrl),
                        "canceled", f == null));
            }
            return ok(list);
        });
        s.route("POST", "collection/{feedId}", c -> {
            if (c.user == null) return notLoggedIn();
            Store.Feed f = Store.get().feed(c.intParam("feedId", -1));
            if (f == null) return error(404, "该动态已删除");
            if (collection(c.user.uid, f.id) == null) Store.get().act(Store.get().collections, c.user.uid, f.id, null, null);
            return ok(null);
        });
        s.route("DELETE", "collection/{feedId}", c -> {
            if (c.user == null) return notLoggedIn();
            Store.get().collections.remove(collection(c.user.uid, c.intParam("feedId", -1)));
            return ok(null);
        });
        s.route("GET", "feed/userinfo", c -> {
            Store.User u = Store.get().users.get(String.valueOf(c.param("clans_uid")));
            if (u == null) return error(404, "没有该用户");
            int feeds = 0, likes = 0, follows = 0, fans = 0;
            for (Store.Feed f : Store.get().feeds) {
                if (f.uid.equals(u.uid)) {
                    feeds++;
                    likes += f.likes.size();
                }
            }
            for (Store.Act a : Store.get().follows) {
                if (a.uid.equals(u.uid)) follows++;
                if (a.toUid.equals(u.uid)) fans++;
            }
            String me = c.user == null ? "" : c.user.uid;
            return ok(obj("uid", u.uid, "name", u.name, "head_url", u.headUrl, "bg_android_url", "", "is_coach", u.role == 1 ? 1 : 0,
                    "coach_id", 0, "feed", feeds, "follow", follows, "fans", fans, "likes", likes,
                    "is_follow", follow(me, u.uid) != null ? 1 : 0, "is_fans", follow(u.uid, me) != null ? 1 : 0));
        });
        s.route("POST", "follow/follow", c -> {
            if (c.user == null) return notLoggedIn();
            String to = c.param("uid");
            if (!Store.get().users.containsKey(String.valueOf(to))) return error(404, "没有该用户");
            if (to.equals(c.user.uid)) return error(400, "不能关注自己");
            if (follow(c.user.uid, to) == null) Store.get().act(Store.get().follows, c.user.uid, 0, to, null);
            return ok(null);
        });
        s.route("POST", "follow/unfollow", c -> {
            if (c.user == null) return notLoggedIn();
            Store.get().follows.remove(follow(c.user.uid, c.param("uid")));
            return ok(null);
        });
        s.route("GET", "follow/fans", c -> users(c, true));
        s.route("GET", "follow/follows", c -> users(c, false));
        s.route("POST", "feed/mymessagelist", c -> {
            if (c.user == null) return notLoggedIn();
            List<Object> list = new ArrayList<>();
            String me = c.user.uid;
            int last = c.intParam("last_comment_id", 0);
            for (Store.Act a : page(Store.get().comments, a -> a.toUid.equals(me) && !a.uid.equals(me) && (last <= 0 || a.id < last), null)) {
                Store.User u = Store.get().users.get(a.uid);
                list.add(obj("comment_id", a.id, "feed_id", a.feedId, "comment", a.content,
                        "comment_user", obj("name", u.name, "head_url", u.headUrl)));
            }
            return ok(list);
        });
        s.route("GET", "feed/newteamindex", c -> {
            Store.User coach = c.user == null || c.user.coachUids.isEmpty() ? null : Store.get().users.get(c.user.coachUids.get(0));
            if (coach == null) return error(1, "还没有加入班级");
            List<Object> users = new ArrayList<>();
            for (Store.User u : Store.get().users.values()) {
                if (u.coachUids.contains(coach.uid)) users.add(obj("uid", u.uid, "name", u.name, "head_url", u.headUrl));
            }
            Map<String, Object> feeds = (Map<String, Object>) team(c);
            return ok(obj("team_info", obj("team_id", coach.uid, "coach_id", coach.uid, "coach_uid", Integer.parseInt(coach.uid),
                    "coach_name", coach.name, "coach_head_url", coach.headUrl, "team_name", coach.name),
                    "team_users", users, "feeds", feeds.get("data")));
        });
        s.route("GET", "feed/newteam", FeedRoutes::team);
        s.route("GET", "opfeed/choice", c -> choices(c, false));
        s.route("GET", "opfeed/bests", c -> choices(c, true));
        // Last, after the other feed/... paths.
        s.route("GET", "feed/{feedId}", c -> {
            Store.Feed f = Store.get().feed(c.intParam("feedId", -1));
            return f == null ? error(404, "该动态已删除") : ok(feed(f, c.user));
        });
    }

    /** A class is a coach's students: the feeds of the caller's coach and of the coach's students. */
    private static Object team(StubServer.Call c) {
        if (c.user == null || c.user.coachUids.isEmpty()) return error(1, "还没有加入班级");
        String coach = c.user.coachUids.get(0);
        return feeds(c, f -> f.uid.equals(coach) || Store.get().users.get(f.uid).coachUids.contains(coach));
    }

    /** The selection (newest first) or the best (most liked first), before the updatedAt cursor. */
    private static Object choices(StubServer.Call c, boolean best) {
        long before = cursor(c.param("updatedAt"));
        List<Store.Feed> all = new ArrayList<>(Store.get().feeds);
        all.sort(Comparator.comparingInt((Store.Feed f) -> best ? -f.likes.size() : 0).thenComparingLong(f -> -f.id));
        List<Object> list = new ArrayList<>();
        for (Store.Feed f : all) {
            if (f.createdAt < before && list.size() < PAGE) {
                list.add(obj("feed_id", String.valueOf(f.id), "title", f.content, "banner_img", f.img(),
                        "updated_at", f.createdAt));
            }
        }
        return ok(list);
    }

    private static Object feeds(StubServer.Call c, Predicate<Store.Feed> which) {
        long before = cursor(c.param("lastAt"));
        List<Store.Feed> all = new ArrayList<>(Store.get().feeds);
        all.sort(Comparator.comparingLong((Store.Feed f) -> -f.createdAt).thenComparingLong(f -> -f.id));
        List<Object> list = new ArrayList<>();
        for (Store.Feed f : all) {
            if (f.createdAt < before && which.test(f) && list.size() < PAGE) list.add(feed(f, c.user));
        }
        return ok(list);
    }

    /** A feed as the app's FeedInfo.FeedEntity; a tweet's content is {"msg":..,"imgs":[..]}, a signed photo's the photos
     *  [..] with the feedback's words and the user's coach. */
    private static Map<String, Object> feed(Store.Feed f, Store.User me) {
        Store.User u = Store.get().users.get(f.uid);
        String uid = me == null ? "" : me.uid;
        int comments = 0;
        for (Store.Act a : Store.get().comments) if (a.feedId == f.id) comments++;
        Map<String, Object> row = obj("feedId", f.id, "uid", f.uid, "userName", u.name, "userHeadUrl", u.headUrl, "contentType", f.type,
                "content", new Gson().toJson(f.type == 7 ? f.imgs : obj("msg", f.content, "imgs", f.imgs)),
                "likeCount", f.likes.size(), "commentCount", comments, "isLiked", f.likes.containsKey(uid) ? 1 : 0,
                "isCollectioned", collection(uid, f.id) != null ? 1 : 0, "createdAt", f.createdAt, "updatedAt", f.createdAt);
        if (f.type == 7) {
            row.putAll(obj("sign_img_type", f.signType, "workoutTweet", f.tweet));
            Store.User coach = u.coachUids.isEmpty() ? null : Store.get().users.get(u.coachUids.get(0));
            if (coach != null) row.putAll(obj("coach_uid", coach.uid, "coachName", coach.name, "coachHeadUrl", coach.headUrl));
        }
        return row;
    }

    /** Fans (who follow clans_uid) or follows (whom clans_uid follows), newest first, before user_follow_id. */
    private static Object users(StubServer.Call c, boolean fans) {
        String of = String.valueOf(c.param("clans_uid")), me = c.user == null ? "" : c.user.uid;
        long before = c.intParam("user_follow_id", 0) <= 0 ? Long.MAX_VALUE : c.intParam("user_follow_id", 0);
        List<Object> list = new ArrayList<>();
        for (Store.Act a : newest(Store.get().follows)) {
            if (!(fans ? a.toUid : a.uid).equals(of) || a.id >= before || list.size() >= PAGE) continue;
            Store.User u = Store.get().users.get(fans ? a.uid : a.toUid);
            list.add(obj("user_id", u.uid, "name", u.name, "head_url", u.headUrl, "follow_id", u.uid,
                    "user_follow_id", a.id, "is_follow", follow(me, u.uid) != null ? 1 : 0, "is_fans", follow(u.uid, me) != null ? 1 : 0));
        }
        return ok(list);
    }

    /** The acts that match, newest first, created before the lastAt cursor (none or 0 or the app's 9999999999: from the newest). */
    private static List<Store.Act> page(List<Store.Act> acts, Predicate<Store.Act> which, String lastAt) {
        long before = cursor(lastAt);
        List<Store.Act> out = new ArrayList<>();
        for (Store.Act a : newest(acts)) if (which.test(a) && a.createdAt < before && out.size() < PAGE) out.add(a);
        return out;
    }

    private static List<Store.Act> newest(List<Store.Act> acts) {
        List<Store.Act> out = new ArrayList<>(acts);
        out.sort(Comparator.comparingLong((Store.Act a) -> -a.id));
        return out;
    }

    private static long cursor(String lastAt) {
        long v = lastAt == null || lastAt.isEmpty() ? 0 : Long.parseLong(lastAt);
        return v <= 0 || v >= 9999999999L ? Long.MAX_VALUE : v;
    }

    private static Store.Act follow(String from, String to) {
        for (Store.Act a : Store.get().follows) if (a.uid.equals(from) && a.toUid.equals(to)) return a;
        return null;
    }

    private static Store.Act collection(String uid, long feedId) {
        for (Store.Act a : Store.get().collections) if (a.uid.equals(uid) && a.feedId == feedId) return a;
        return null;
    }
}
