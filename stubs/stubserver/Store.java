// Stand-in server (see StubServer): its in-memory state, lost when the process ends.
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    public static class User {
        public final String uid;
        public String tel, passwordSha1, name, headUrl = "", wxUnionId, wxOpenId, wxName, qqOpenId, wbOpenId, ryToken;
        /** points: the balance; withdrawn: the points taken out of it as money (withdrawals/withdrawals). */
        public int sex, role, points, withdrawn;
        public boolean member;
        /** The plan chosen (0: none), the day it was started, and the days (yyyy-MM-dd) whose workout is done. */
        public int planId;
        public LocalDate planStart;
        public final Set<String> doneDays = ConcurrentHashMap.newKeySet();
        public final List<String> coachUids = new CopyOnWriteArrayList<>();
        /** Push switches by remind type (1 plan, 2 like, 3 comment, 4 follow) and the reminder settings, by name (RemindRoutes). */
        public final Map<String, String> reminds = new ConcurrentHashMap<>();
        /** The custom-plan questionnaire's scores (wenjuan/dingzhiv1), by the result page's rows; null until answered. */
        public int[] scores;
        /** The diet record: by day (yyyy-MM-dd), the meals by type (1-5; 0 the training feedback's photo). */
        public final Map<String, Map<Integer, Meal>> meals = new ConcurrentHashMap<>();
        /** Training records sent by the app (one per action done), and the last session's feedback. */
        public final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();
        public Map<String, String> feedback;

        User(String uid) {
            this.uid = uid;
        }
    }

    /** One meal of the diet record: status 0 signed (with its photo), 2 skipped; foodId the recommended food eaten, else -1. */
    public static class Meal {
        public final int status, foodId;
        public final String imageUrl;
        /** The feed that shows the signed photo (0: none). */
        public long feedId;

        public Meal(int status, String imageUrl, int foodId) {
            this.status = status;
            this.imageUrl = imageUrl;
            this.foodId = foodId;
        }
    }

    /** One exercise of the catalogue: duration and rest in seconds, times = repetitions. */
    public static class Action {
        public final int id, duration, times, rest;
        public final String name, part, desc;

        public Action(int id, String name, String part, int duration, int times, int rest, String desc) {
            this.id = id;
            this.name = name;
            this.part = part;
            this.duration = duration;
            this.times = times;
            this.rest = rest;
            this.desc = desc;
        }
    }

    /** One workout (a day's training) of the catalogue. */
    public static class Course {
        public final int id;
        public final String name;
        public final List<Action> actions;
        /** Addresses of the background music played during the course. */
        public final List<String> music = new ArrayList<>();

        public Course(int id, String name, Action... actions) {
            this.id = id;
            this.name = name;
            this.actions = Arrays.asList(actions);
        }

        public int seconds() {
            int sum = 0;
            for (Action a : actions) sum += a.duration + a.rest;
            return sum;
        }

        public int calorie() {
            return seconds() * 8 / 60;
        }
    }

    /** A plan of the catalogue: one course per day, null for a rest day. */
    public static class Plan {
        public final int id, difficulty;
        public final String name, category, desc, qixie, coachUid;
        public final List<Course> days;
        /** The plan's detail page: long introduction and tags. */
        public String intro;
        public List<String> tags;

        public Plan(int id, String name, String category, int difficulty, String qixie, String desc, String coachUid, Course... days) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.difficulty = difficulty;
            this.qixie = qixie;
            this.desc = desc;
            this.coachUid = coachUid;
            this.days = Arrays.asList(days);
        }

        public int trainingDays() {
            int n = 0;
            for (Course c : days) if (c != null) n++;
            return n;
        }
    }

    /** A post in the tweet area; likes are the likers' uids with the time (seconds) they liked. */
    public static class Feed {
        public final long id, createdAt = System.currentTimeMillis() / 1000;
        public final String uid, content;
        public final Map<String, Long> likes = new ConcurrentHashMap<>();
        /** The photos a posted tweet names. */
        public final List<String> imgs = new CopyOnWriteArrayList<>();
        /** The content type: 8 a tweet, 7 a photo signed through planimage/sign (signType 0 the training feedback's
         *  photo, with the feedback's words in tweet; 1-5 a meal). */
        public int type = 8, signType;
        public volatile String tweet;

        Feed(long id, String uid, String content) {
            this.id = id;
            this.uid = uid;
            this.content = content;
        }

        /** The first photo (the feed's cover in lists), else null. */
        public String img() {
            return imgs.isEmpty() ? null : imgs.get(0);
        }
    }

    /** A message of the IM stand-in, from one user to another; objectName is its kind (RC:TxtMsg ...). */
    public static class ImMessage {
        public final long id, time = System.currentTimeMillis();
        public final String from, to, objectName, content;

        ImMessage(long id, String from, String to, String objectName, String content) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.objectName = objectName;
            this.content = content;
        }
    }

    /** What a user (uid) did in the tweet area: a comment on feedId (content), a collection of feedId, or a follow of toUid. */
    public static class Act {
        public final long id, feedId, createdAt = System.currentTimeMillis() / 1000;
        public final String uid, toUid, content;

        Act(long id, String uid, long feedId, String toUid, String content) {
            this.id = id;
            this.uid = uid;
            this.feedId = feedId;
            this.toUid = toUid;
            this.content = content;
        }
    }

    /** A pay order; no is the trade number (Alipay out_trade_no, WeChat prepay id), fee in fen. */
    public static class Order {
        public final String no, uid, productId;
        public final int fee;
        public volatile boolean paid;

        Order(String no, String uid, String productId, int fee) {
            this.no = no;
            this.uid = uid;
            this.productId = productId;
            this.fee = fee;
        }
    }

    private static Store instance = new Store();

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Verification codes sent by "SMS", by phone number. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10000, nextCoachUid = 1000;
    public final Map<Integer, Course> courses = new ConcurrentHashMap<>();
    public final List<Plan> plans = new CopyOnWriteArrayList<>();
    public final List<Feed> feeds = new CopyOnWriteArrayList<>();
    public final List<Act> comments = new CopyOnWriteArrayList<>(), collections = new CopyOnWriteArrayList<>(),
            follows = new CopyOnWriteArrayList<>();
    private long nextId = 100;
    /** Server notices by module (the app's "screen" request); none until someone adds one. */
    public final Map<String, List<String>> notices = new ConcurrentHashMap<>();
    /** The ad server's: ads by tag (the list a host gives it), the interstitial cap (shows per window; 0: none),
     *  the stats and install reports received, and the APK files it serves by name. */
    public final Map<String, List<Map<String, Object>>> ads = new ConcurrentHashMap<>();
    public int adCap;
    public long adCapMillis;
    public final List<Map<String, Object>> adStats = new CopyOnWriteArrayList<>();
    public final Map<String, String> apks = new ConcurrentHashMap<>();
    /** Every IM message delivered, oldest first; and the chat messages the app reported (messages.example/message). */
    public final List<ImMessage> im = new CopyOnWriteArrayList<>();
    public final List<String> reported = new CopyOnWriteArrayList<>();
    /** Coach services (user activities) by id: the user who had each. */
    public final Map<String, User> services = new ConcurrentHashMap<>();

    /** The coach service on sale: product id and price in fen. */
    public final Map<String, Integer> products = new ConcurrentHashMap<>(Map.of("1", 19900, "2", 49900));
    /** The money mall's goods that cost no money: product id and price in points. */
    public final Map<String, Integer> mallPoints = new ConcurrentHashMap<>(Map.of("mall-1", 30));
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Files uploaded to the image store (the upload host), by key. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private Store() {
        seed();
    }

    /** The catalogue a new user sees: a coach, a few actions, courses and plans. */
    private void seed() {
        User coach = newCoach();
        coach.name = "李教练";
        coach.headUrl = "https://images.example/head/" + coach.uid + ".jpg";
        Action jump = new Action(1, "开合跳", "全身", 40, 30, 15, "双脚开合同时双臂上举，保持节奏");
        Action squat = new Action(2, "深蹲", "腿部", 45, 15, 20, "膝盖与脚尖同向，臀部向后坐");
        Action plank = new Action(3, "平板支撑", "核心", 30, 1, 20, "肘部在肩膀正下方，身体成一条直线");
        Action pushUp = new Action(4, "跪姿俯卧撑", "胸部", 40, 12, 20, "核心收紧，胸部贴近地面后推起");
        Action crunch = new Action(5, "卷腹", "腹部", 40, 15, 15, "下背部贴地，用腹部力量抬起上身");
        Action lunge = new Action(6, "弓步蹲", "腿部", 45, 12, 20, "前腿膝盖不超过脚尖，后腿膝盖接近地面");
        Action bridge = new Action(7, "臀桥", "臀部", 40, 15, 15, "脚跟发力，顶髋至身体成一条直线");
        Action stretch = new Action(8, "拉伸放松", "全身", 60, 1, 0, "缓慢呼吸，逐个部位拉伸");
        Course burn = new Course(101, "燃脂入门", jump, squat, crunch, stretch);
        Course core = new Course(102, "核心塑形", plank, crunch, bridge, stretch);
        Course power = new Course(103, "全身力量", pushUp, lunge, squat, stretch);
        for (Course c : new Course[]{burn, core, power}) {
            courses.put(c.id, c);
            c.music.addAll(List.of("https://images.example/music/light-steps.mp3", "https://images.example/music/steady-beat.mp3"));
        }
        plans.add(new Plan(1, "7天燃脂入门", "减脂", 1, "无器械", "每天20分钟，轻松开始运动", coach.uid,
                burn, core, null, burn, power, null, core));
        plans.add(new Plan(2, "14天核心塑形", "塑形", 2, "瑜伽垫", "收紧腰腹，练出好体态", coach.uid,
                core, burn, null, core, power, null, core, core, burn, null, core, power, null, core));
        plans.add(new Plan(3, "21天力量进阶", "增肌", 3, "瑜伽垫", "提升全身力量与耐力", coach.uid,
                power, burn, null, power, core, null, power, power, burn, null, power, core, null, power,
                power, burn, null, power, core, null, power));
        plans.get(0).intro = "适合零基础的一周燃脂计划，每次训练约20分钟，无需器械，在家即可完成。";
        plans.get(0).tags = List.of("零基础", "燃脂", "居家");
        plans.get(1).intro = "两周针对腰腹与臀部的核心训练，改善体态，让身体线条更紧致。";
        plans.get(1).tags = List.of("核心", "塑形", "体态");
        plans.get(2).intro = "三周全身力量训练，逐步提高强度，增强肌肉力量与心肺耐力。";
        plans.get(2).tags = List.of("力量", "增肌", "进阶");
    }

    public Plan plan(int id) {
        for (Plan p : plans) if (p.id == id) return p;
        return null;
    }

    /** The user's plan while it runs (its last day not yet past), else null. */
    public Plan currentPlan(User u) {
        Plan p = plan(u.planId);
        if (p == null || u.planStart == null || u.planStart.plusDays(p.days.size()).isBefore(LocalDate.now().plusDays(1))) return null;
        return p;
    }

    /** The catalogue's action of that id (as text), else null. */
    public Action action(String id) {
        for (Course c : courses.values()) for (Action a : c.actions) if (String.valueOf(a.id).equals(id)) return a;
        return null;
    }

    public Feed feed(long id) {
        for (Feed f : feeds) if (f.id == id) return f;
        return null;
    }

    public User byField(java.util.function.Function<User, String> field, String value) {
        for (User u : users.values()) if (value != null && value.equals(field.apply(u))) return u;
        return null;
    }

    public Order newOrder(User u, String productId, int fee) {
        Order o = new Order(System.currentTimeMillis() + "" + orders.size(), u.uid, productId, fee);
        orders.add(o);
        return o;
    }

    public Order order(String no) {
        for (Order o : orders) if (o.no.equals(no)) return o;
        return null;
    }

    /** The payment service's notice that it was paid (what Alipay / WeChat tell the server): a coach service makes its
     *  user a member and, when she has none yet, gives her one of the server's coaches. */
    public void paid(String no) {
        Order o = order(no);
        o.paid = true;
        if (!products.containsKey(o.productId)) return;
        User u = users.get(o.uid);
        u.member = true;
        User coach = byField(x -> String.valueOf(x.role), "1");
        if (u.coachUids.isEmpty() && coach != null) u.coachUids.add(coach.uid);
    }

    public static Store get() {
        return instance;
    }

    /** Forgets everything (a fresh server). */
    public static synchronized void reset() {
        instance = new Store();
    }

    public synchronized User newUser() {
        User u = new User(String.valueOf(++nextUid));
        users.put(u.uid, u);
        return u;
    }

    /** A coach (role 1); coaches' uids run from 1001, apart from the users'. */
    public synchronized User newCoach() {
        User u = new User(String.valueOf(++nextCoachUid));
        u.role = 1;
        users.put(u.uid, u);
        return u;
    }

    /** Adds a feed, comment, collection or follow with the next id. */
    public synchronized Act act(List<Act> into, String uid, long feedId, String toUid, String content) {
        Act a = new Act(++nextId, uid, feedId, toUid, content);
        into.add(a);
        return a;
    }

    public synchronized Feed newFeed(String uid, String content) {
        Feed f = new Feed(++nextId, uid, content);
        feeds.add(f);
        return f;
    }

    /** A signed photo becomes the user's photo feed, which its meal names. */
    public Meal sign(User u, int type, String image, int foodId) {
        Meal meal = new Meal(0, image, foodId);
        Feed f = newFeed(u.uid, "");
        f.type = 7;
        f.signType = type;
        f.imgs.add(image);
        meal.feedId = f.id;
        return meal;
    }

    /** Today's training photo feed takes the words of the user's last feedback (photo and words come in either order). */
    public void feedbackWords(User u) {
        Meal photo = u.meals.getOrDefault(LocalDate.now().toString(), Map.of()).get(0);
        Feed f = photo == null ? null : feed(photo.feedId);
        if (f != null && u.feedback != null) f.tweet = u.feedback.get("workout_tweet");
    }

    public User byTel(String tel) {
        return byField(u -> u.tel, tel);
    }

    /** Sends a code: the stand-in has no SMS gateway, so it prints it where the server runs. */
    public String sendCode(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        System.out.println("stub server: SMS to " + tel + ": " + code);
        return code;
    }

    /** The session cookie, else the app's from_source header (the user's uid); null for a request without either. */
    User identify(StubServer.Call call) {
        String cookie = call.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("uid") && users.containsKey(kv[1])) return users.get(kv[1]);
            }
        }
        String uid = call.header("from_source");
        if (uid != null && users.containsKey(uid)) return users.get(uid);
        return null;
    }

    /** Delivers an IM message to user to (the IM server's part). */
    public synchronized ImMessage sendIm(String from, String to, String objectName, String content) {
        ImMessage m = new ImMessage(im.size() + 1, from, to, objectName, content);
        im.add(m);
        return m;
    }

    public static <T> List<T> copy(List<T> list) {
        return new ArrayList<>(list);
    }
}
