// Stand-in server (see StubServer): plans and workouts (ApiService: workout/*, starplan/*, course/*), from Store's catalogue,
// with the action videos and background music files.
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlanRoutes {
    private PlanRoutes() {
    }

    static String planImage(Store.Plan p) {
        return "https://images.example/plan/" + p.id + ".jpg";
    }

    static String planWeb(Store.Plan p) {
        return "https://web.app.example/plan/" + p.id;
    }

    /** The user named by the uid parameter, else the caller. */
    private static Store.User userOf(StubServer.Call c) {
        Store.User u = c.param("uid") == null ? null : Store.get().users.get(c.param("uid"));
        return u != null ? u : c.user;
    }

    static void register(StubServer s) {
        s.route("GET", "workout/plan/indexv3", c -> c.user == null ? notLoggedIn() : ok(null));
        s.route("GET", "workout/plan/indexv4", c -> c.user == null ? notLoggedIn() : ok(status(c.user)));
        s.route("GET", "starplan/listv3", c -> {
            Store store = Store.get();
            Store.Plan top = store.plans.get(0);
            for (Store.Plan p : store.plans) if (users(p) > users(top)) top = p;
            return ok(obj("tuijian", entry(top), "list", categories()));
        });
        s.route("GET", "starplan/listv4", c -> ok(categories()));
        s.route("GET", "starplan/use", c -> {
            Store.Plan p = Store.get().plan(c.intParam("starplanid", -1));
            if (c.user == null) return notLoggedIn();
            if (p == null) return error(404, "没有该计划");
            c.user.planId = p.id;
            c.user.planStart = LocalDate.now();
            c.user.doneDays.clear();
            return ok(null);
        });
        s.route("GET", "workout/plan/nav", c -> {
            Store.User u = c.user;
            if (u == null) return notLoggedIn();
            Store.Plan p = Store.get().currentPlan(u);
            if (p == null) {
                return ok(List.of(obj("planName", "", "duration", 0, "uid", Integer.parseInt(u.uid), "showDay", "",
                        "showType", -1, "day", LocalDate.now().toString())));
            }
            return ok(nav(p, u.planStart, u));
        });
        s.route("GET", "starplan/nav", c -> {
            Store.Plan p = Store.get().plan(c.intParam("starPlanId", -1));
            if (p == null) return error(404, "没有该计划");
            Store.User u = c.user;
            boolean own = u != null && u.planId == p.id && Store.get().currentPlan(u) == p;
            return ok(nav(p, own ? u.planStart : LocalDate.now(), own ? u : null));
        });
        s.route("GET", "starplan/detail", c -> {
            Store.Plan p = Store.get().plan(c.intParam("starPlanId", -1));
            if (p == null) return error(404, "没有该计划");
            return ok(obj("plan_name", p.name, "plan_img_url", planImage(p), "star_plan_desc", p.intro,
                    "before_url", "https://images.example/plan/" + p.id + "/before.jpg",
                    "after_url", "https://images.example/plan/" + p.id + "/after.jpg", "tag", p.tags, "web_url", planWeb(p)));
        });
        s.route("GET", "workout/dayv3", c -> {
            Store.User u = userOf(c);
            if (u == null) return notLoggedIn();
            Store.Plan p = Store.get().currentPlan(u);
            LocalDate day;
            try {
                day = c.param("day") == null ? LocalDate.now() : LocalDate.parse(c.param("day"));
            } catch (RuntimeException e) {
                return error(400, "日期格式错误");
            }
            long i = p == null ? -1 : ChronoUnit.DAYS.between(u.planStart, day);
            if (i < 0 || i >= p.days.size()) return error(2, "当天没有训练计划");
            Store.Course course = p.days.get((int) i);
            if (course == null) return error(3, "当天是休息日");
            return ok(workout(u, p, course, day.toString()));
        });
        s.route("GET", "course/detailv1", c -> {
            Store.Course course = Store.get().courses.get(c.intParam("course_id", -1));
            if (course == null) return error(404, "没有该课程");
            Store.User u = userOf(c);
            return ok(workout(u, u == null ? null : Store.get().currentPlan(u), course, LocalDate.now().toString()));
        });
        s.route("POST", "wenjuan/dingzhiv1", PlanRoutes::questionnaire);
        s.route("GET", "autoplan/plan7day", c -> {
            if (c.user == null) return notLoggedIn();
            if (Store.get().currentPlan(c.user) == null) c.user.planId = custom(c.user.scores).id;
            c.user.planStart = LocalDate.now();
            c.user.doneDays.clear();
            return ok(null);
        });
        s.route("GET", "action/{file}", c -> {
            Store.Action a = Store.get().action(c.pathParams.get("file").replace(".mp4", ""));
            return a == null ? error(404, "没有该视频") : video(a);
        });
        s.route("GET", "music/{file}", c -> {
            // A course's background music file: a header naming the song.
            String file = c.pathParams.get("file");
            for (Store.Course course : Store.get().courses.values()) {
                for (String song : course.music) if (song.endsWith("/music/" + file)) return "MJXM " + file + "\n";
            }
            return error(404, "没有该音乐");
        });
        s.route("POST", "workout/done", PlanRoutes::done);
        s.route("POST", "course/done", PlanRoutes::done);
    }

    /** Marks the day (default today) of the caller's plan as trained; the first time earns 10 points. */
    static Object done(StubServer.Call c) {
        Store.User u = userOf(c);
        if (u == null) return notLoggedIn();
        String day = c.param("day") != null ? c.param("day") : LocalDate.now().toString();
        if (u.doneDays.add(day)) u.points += 10;
        return ok(null);
    }

    /**
     * Scores the answers (rows of the result page: upper body, core, lower body from the three tests, cardio and
     * habit from the weekly sessions, flexibility from the job, body composition from the BMI; 0-9000) and starts
     * the plan whose difficulty fits the tests today (autoplan/plan7day, sent alongside, restarts it). Each row's level_percent is the share of users who scored lower.
     */
    private static Object questionnaire(StubServer.Call c) {
        if (c.user == null) return notLoggedIn();
        int[] levels = new int[3];
        String[] tests = {"fwc_level", "qiao_level", "shendun_level"};
        for (int i = 0; i < 3; i++) {
            levels[i] = c.intParam(tests[i], 0);
            if (levels[i] < 1 || levels[i] > 6) return error(400, "请完成动作测试");
        }
        int height = c.intParam("height", 0), weight = c.intParam("weight", 0), times = c.intParam("week_times", -1);
        int job = c.intParam("job_type", 0);
        if (height < 100 || weight < 25 || times < 0 || job < 1 || c.param("target") == null || c.param("target").isEmpty()) {
            return error(400, "请填写完整");
        }
        double bmi = weight * 10000.0 / (height * height);
        int[] scores = {levels[0] * 1500, levels[1] * 1500, levels[2] * 1500, Math.min(9000, 1500 + times * 1000),
                (5 - job) * 2000, (int) Math.max(0, 9000 - Math.abs(bmi - 21) * 1000), Math.min(9000, times * 1250)};
        c.user.scores = scores;
        List<Object> report = new ArrayList<>();
        for (int i = 0; i < scores.length; i++) {
            int lower = 0, all = 0;
            for (Store.User u : Store.get().users.values()) {
                if (u.scores == null) continue;
                all++;
                if (u.scores[i] < scores[i]) lower++;
            }
            report.add(obj("value", scores[i], "percent", scores[i] / 90, "level_percent", lower * 100 / all));
        }
        Store.Plan plan = custom(scores);
        c.user.planId = plan.id;
        c.user.planStart = LocalDate.now();
        c.user.doneDays.clear();
        List<String> tips = List.of(String.format("BMI %.1f", bmi), "每周训练 " + Math.max(3, times) + " 次",
                "每次训练约 " + plan.days.get(0).seconds() / 60 + " 分钟", "推荐计划：" + plan.name);
        return ok(obj("tips", tips, "report", report));
    }

    /** The plan for the questionnaire's scores (none yet: the first plan): difficulty by the mean of the three tests. */
    private static Store.Plan custom(int[] scores) {
        if (scores == null) return Store.get().plans.get(0);
        int mean = (scores[0] + scores[1] + scores[2]) / 3;
        int difficulty = mean < 3000 ? 1 : mean < 6000 ? 2 : 3;
        for (Store.Plan p : Store.get().plans) if (p.difficulty == difficulty) return p;
        return Store.get().plans.get(0);
    }

    /** The action's video file (what the app downloads into its cache): a header naming the action, one line a second. */
    static String video(Store.Action a) {
        StringBuilder b = new StringBuilder("MJXV " + a.id + " " + a.name + "\n");
        for (int second = 0; second < a.duration; second++) b.append(a.desc).append('\n');
        return b.toString();
    }

    private static int users(Store.Plan p) {
        int n = 0;
        for (Store.User u : Store.get().users.values()) if (Store.get().currentPlan(u) == p) n++;
        return n;
    }

    /** One plan as the plan lists show it (the fields of StarPlanListInfo, NewUserStarPlanListInfo and AllPlanInfo). */
    private static Object entry(Store.Plan p) {
        Store.User coach = Store.get().users.get(p.coachUid);
        return obj("star_plan_id", p.id, "plan_name", p.name, "desc", p.desc, "plan_img_url", planImage(p),
                "days", p.days.size(), "amount", users(p), "qixie", p.qixie, "difficulty", p.difficulty,
                "typeDesc", p.category, "target_url", planWeb(p), "web_url", planWeb(p), "example_id", p.id,
                "example_name", p.desc, "uid", p.coachUid, "nickname", coach.name, "head_url", coach.headUrl);
    }

    private static List<Object> categories() {
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        for (Store.Plan p : Store.get().plans) byCategory.computeIfAbsent(p.category, k -> new ArrayList<>()).add(entry(p));
        List<Object> list = new ArrayList<>();
        byCategory.forEach((category, plans) -> list.add(obj("category", category, "list", plans)));
        return list;
    }

    /** PlanStatusStepInfo.data: the catalogue while the user has no plan, else the plan's day and progress. */
    private static Object status(Store.User u) {
        Store store = Store.get();
        Store.Plan p = store.currentPlan(u);
        int free = u.member ? 0 : 1;
        if (p == null) {
            List<Object> plans = new ArrayList<>();
            for (Store.Plan each : store.plans) {
                Store.User coach = store.users.get(each.coachUid);
                plans.add(obj("id", each.id, "plan_name", each.name, "plan_img_url", planImage(each), "example_name", each.desc,
                        "nickname", coach.name, "head_url", coach.headUrl, "web_url", planWeb(each)));
            }
            return obj("has_plan", 0, "free", free, "header", null, "body", List.of(), "plan_list", plans);
        }
        int day = (int) ChronoUnit.DAYS.between(u.planStart, LocalDate.now());
        Store.Course today = p.days.get(day);
        int done = 0;
        for (int i = 0; i < p.days.size(); i++) {
            if (p.days.get(i) != null && u.doneDays.contains(u.planStart.plusDays(i).toString())) done++;
        }
        Object header = obj("title", p.name, "prefix_desc", String.valueOf(day + 1), "suffix_desc", String.valueOf(p.days.size()),
                "plan_img_url", planImage(p), "target_url_calendar", planWeb(p) + "/calendar?uid=" + u.uid);
        boolean doneToday = u.doneDays.contains(LocalDate.now().toString());
        List<Object> body = List.of(
                obj("title", "今日训练", "desc", today == null ? "休息日" : today.name + " · " + today.seconds() / 60 + "分钟",
                        "percent", today == null || doneToday ? 100 : 0, "target_url", planWeb(p) + "/day/" + (day + 1)),
                obj("title", "计划进度", "desc", "已完成 " + done + "/" + p.trainingDays() + " 次训练",
                        "percent", done * 100 / p.trainingDays(), "target_url", planWeb(p) + "/calendar?uid=" + u.uid));
        return obj("has_plan", 1, "free", free, "header", header, "body", body, "plan_list", List.of());
    }

    /** PlanNavInfo.data: one tab per plan day starting at start; u (may be null) gives the days done. */
    private static List<Object> nav(Store.Plan p, LocalDate start, Store.User u) {
        List<Object> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < p.days.size(); i++) {
            Store.Course course = p.days.get(i);
            LocalDate date = start.plusDays(i);
            int showType = course == null ? 1
                    : u != null && u.doneDays.contains(date.toString()) ? 0
                    : date.isAfter(today) ? -3 : -2;
            list.add(obj("planName", course == null ? "休息" : course.name, "duration", course == null ? 0 : course.seconds(),
                    "uid", u == null ? 0 : Integer.parseInt(u.uid), "showDay", date.equals(today) ? "今天" : "第" + (i + 1) + "天", "showType", showType,
                    "day", date.toString()));
        }
        return list;
    }

    /** WorkoutInfo.data for one course on one day. */
    private static Object workout(Store.User u, Store.Plan p, Store.Course course, String day) {
        Store.User coach = Store.get().users.get(p != null ? p.coachUid : Store.get().plans.get(0).coachUid);
        List<Object> actions = new ArrayList<>();
        for (Store.Action a : course.actions) {
            actions.add(obj("action_id", a.id, "hash_code", Integer.toHexString(a.name.hashCode()), "duration", a.duration,
                    "desc", a.desc, "times", a.times, "video_url", "https://images.example/action/" + a.id + ".mp4",
                    "play_type", a.times > 1 ? 0 : 2, "action_name", a.name, "coacht_icon", coach.headUrl, "rest", a.rest,
                    "bpm", "", "level", p == null ? 1 : p.difficulty, "parts", List.of(a.part), "part", a.part));
        }
        int doneCount = u == null ? 0 : u.doneDays.size();
        return obj("bg_music", course.music, "action_amount", course.actions.size(), "check_days", doneCount,
                "calorie", course.calorie(), "duration", course.seconds(),
                "actions", List.of(obj("courseName", course.name, "courseActions", actions)),
                "timestamp", System.currentTimeMillis() / 1000, "record_count", doneCount,
                "showStarTraining", u != null && u.doneDays.contains(day) ? 0 : 1, "day", day, "leave", null);
    }
}
