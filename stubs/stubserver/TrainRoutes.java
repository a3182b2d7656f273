// Stand-in server (see StubServer): training records and the feedback after a session (ApiService: record, workoutresult, coach/simple).
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TrainRoutes {
    private TrainRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "record", c -> {
            Store.User u = c.user;
            if (u == null) return notLoggedIn();
            // A finished course session marks the day trained; an upload of action records keeps them.
            if (c.param("course_id") != null) return PlanRoutes.done(c);
            if (c.param("records") == null) return error(400, "缺少训练记录");
            List<Map<String, Object>> list = new Gson().fromJson(c.param("records"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            u.records.addAll(list);
            return ok(null);
        });
        s.route("GET", "workoutresult", c -> {
            if (c.user == null) return notLoggedIn();
            Map<String, String> f = new HashMap<>();
            for (String k : new String[]{"training_intensity", "warm_heart", "finished_heart", "workout_tweet"}) f.put(k, c.param(k));
            c.user.feedback = f;
            Store.get().feedbackWords(c.user);
            return ok(null);
        });
        s.route("GET", "coach/simple", c -> c.user == null ? notLoggedIn()
                : c.user.coachUids.isEmpty() ? error(1, "您还没有教练") : ok(obj("coach_uid", c.user.coachUids.get(0))));
        s.route("GET", "workoutresult/info", c -> {
            if (c.user == null) return notLoggedIn();
            return c.user.feedback == null ? error(1, "还没有反馈") : ok(c.user.feedback);
        });
    }
}
