// Stand-in server (see StubServer): the IM service's part (the IM stand-in's send and poll, by the token from UC/rytoken),
// the chat reports the app uploads, and the users' names and portraits for the chat.
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import java.util.ArrayList;
import java.util.List;

final class ImRoutes {
    private ImRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "im/send", c -> {
            Store.User from = Store.get().byField(u -> u.ryToken, c.param("token"));
            if (from == null) return error(31004, "token incorrect");
            if (!Store.get().users.containsKey(c.param("targetId"))) return error(404, "no such user");
            return ok(obj("id", Store.get().sendIm(from.uid, c.param("targetId"), c.param("objectName"), c.param("content")).id));
        });
        s.route("GET", "im/poll", c -> {
            Store.User u = Store.get().byField(x -> x.ryToken, c.param("token"));
            if (u == null) return error(31004, "token incorrect");
            long after = c.intParam("after", 0);
            List<Object> list = new ArrayList<>();
            for (Store.ImMessage m : Store.get().im) {
                if (m.to.equals(u.uid) && m.id > after) {
                    list.add(obj("id", m.id, "from", m.from, "objectName", m.objectName, "content", m.content, "time", m.time));
                }
            }
            return ok(obj("uid", u.uid, "messages", list));
        });
        s.route("POST", "message", c -> {
            if (c.param("data") == null) return error(1, "no data");
            Store.get().reported.add(c.param("data"));
            return ok(null);
        });
        s.route("GET", "coach/user/{uid}", c -> {
            Store.User u = Store.get().users.get(c.param("uid"));
            if (u == null) return error(404, "没有该用户");
            return ok(List.of(obj("uid", u.uid, "name", u.name, "head_url", u.headUrl)));
        });
    }
}
