// Stand-in server (see StubServer): the diet record (ApiService: planimage/*), the upload token (qiniu/mjx) and the image
// store's form upload (POST / on the upload host: token, key, file). Meals are kept per user and day; sign, unsign and
// skip act on today. A signed photo is also the user's photo feed (content type 7) until it is unsigned.
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class DietRoutes {
    private DietRoutes() {
    }

    private static final String ACCESS_KEY = "stub-ak";
    private static final byte[] SECRET = new byte[20];
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The recommended food of each meal type (1-5): id, name, meal (time), calories. */
    private static final Object[][] FOODS = {
            {11, "燕麦牛奶配水煮蛋", "早餐(7:00-9:00)", "320千卡"},
            {12, "苹果一个", "上午加餐(10:00)", "80千卡"},
            {13, "糙米饭配鸡胸肉和西兰花", "午餐(11:30-13:00)", "450千卡"},
            {14, "无糖酸奶一杯", "下午加餐(15:30)", "100千卡"},
            {15, "蔬菜沙拉配虾仁", "晚餐(17:30-19:00)", "300千卡"}};

    static void register(StubServer s) {
        new SecureRandom().nextBytes(SECRET);
        s.route("GET", "planimage/foodnav", c -> {
            if (c.user == null) return notLoggedIn();
            List<Object> days = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (LocalDate d = today.minusDays(5); !d.isAfter(today.plusDays(1)); d = d.plusDays(1)) {
                days.add(obj("day", d.toString(), "show1", WEEK[d.getDayOfWeek().getValue() - 1],
                        "show", d.equals(today) ? "今天" : d.format(DateTimeFormatter.ofPattern("MM-dd"))));
            }
            return ok(days);
        });
        s.route("GET", "planimage/foodv3", c -> {
            if (c.user == null) return notLoggedIn();
            LocalDate day;
            try {
                day = c.param("day") == null ? LocalDate.now() : LocalDate.parse(c.param("day"));
            } catch (RuntimeException e) {
                return error(400, "日期格式错误");
            }
            Map<Integer, Store.Meal> meals = c.user.meals.getOrDefault(day.toString(), Map.of());
            List<Object> infos = new ArrayList<>();
            int signed = 0;
            for (int type = 1; type <= FOODS.length; type++) {
                Object[] food = FOODS[type - 1];
                Store.Meal meal = meals.get(type);
                if (meal != null && meal.status == 0) signed++;
                infos.add(obj("image_url", meal == null ? null : meal.imageUrl, "type", type, "status", meal == null ? -1 : meal.status,
                        "recommendFoodId", food[0], "recommendFoodName", food[1],
                        "recommendFoodUrl", "https://images.example/food/" + food[0] + ".jpg", "reliang", food[3], "eatTime", food[2]));
            }
            return ok(obj("title", "每日推荐食谱", "desc", "已打卡 " + signed + "/" + FOODS.length + " 餐", "infos", infos));
        });
        s.route("POST", "planimage/sign", c -> {
            // Type 0 is the photo of a training feedback, 1-5 the meals.
            int type = c.intParam("type", -1);
            if (c.user == null) return notLoggedIn();
            if (type < 0 || type > FOODS.length) return error(400, "餐次错误");
            String image = c.param("image_url");
            if (image == null || image.trim().isEmpty()) return error(1, "请先上传这一餐的照片");
            Store.Meal old = today(c.user).put(type, Store.get().sign(c.user, type, image, c.intParam("recommendFoodId", -1)));
            if (old != null) Store.get().feeds.remove(Store.get().feed(old.feedId));
            Store.get().feedbackWords(c.user);
            return ok(null);
        });
        s.route("POST", "planimage/unsign", c -> {
            if (c.user == null) return notLoggedIn();
            Store.Meal meal = today(c.user).remove(c.intParam("type", 0));
            if (meal == null) return error(2, "这一餐还没有打卡");
            Store.get().feeds.remove(Store.get().feed(meal.feedId));
            return ok(null);
        });
        s.route("GET", "planimage/skip", c -> {
            int type = c.intParam("type", 0);
            if (c.user == null) return notLoggedIn();
            if (type < 1 || type > FOODS.length) return error(400, "餐次错误");
            today(c.user).put(type, new Store.Meal(2, null, -1));
            return ok(null);
        });
        s.route("GET", "qiniu/mjx", c -> {
            if (c.user == null) return notLoggedIn();
            String policy = base64("{\"scope\":\"diet\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
            return ok(obj("token", ACCESS_KEY + ":" + sign(policy) + ":" + policy, "base_url", "https://images.example/upload/"));
        });
        s.route("POST", "", DietRoutes::upload);
    }

    private static Map<Integer, Store.Meal> today(Store.User u) {
        return u.meals.computeIfAbsent(LocalDate.now().toString(), k -> new ConcurrentHashMap<>());
    }

    /** The image store's form upload: the token must be one this server signed and still valid. */
    private static Object upload(StubServer.Call c) throws Exception {
        Map<String, byte[]> form = multipart(c);
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) return obj("error", "bad token");
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        long deadline = Long.parseLong(policy.replaceAll(".*\"deadline\":(\\d+).*", "$1"));
        if (deadline < System.currentTimeMillis() / 1000) return obj("error", "expired token");
        byte[] file = form.get("file");
        if (file == null || file.length == 0) return obj("error", "file is empty");
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
        if (key == null) key = hash.toString();
        Store.get().uploads.put(key, file);
        return obj("hash", hash.toString(), "key", key);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(StubServer.Call c) {
        Map<String, byte[]> form = new HashMap<>();
        String type = c.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return form;
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            form.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    private static String base64(String s) {
        return Base64.getUrlEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
        return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
