// Stand-in server (see StubServer): the app's reply envelope.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Replies {
    private Replies() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = error(0, "ok");
        if (data != null) m.put("data", data);
        return m;
    }

    public static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The reply to a request that needs a logged-in user when none is known. */
    public static Map<String, Object> notLoggedIn() {
        return error(401, "请先登录");
    }

    /** Builds a JSON object from name/value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
