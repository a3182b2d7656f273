// Stand-in server (see StubServer): accounts (UserApi: UC/*, jifen/*, withdrawals/*, useractivity/free).
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

final class AccountRoutes {
    private AccountRoutes() {
    }

    /** LoginInfo.data; "bind" is the other way in: WeChat for a phone login (type 4), the phone for a third-party one. */
    static Object loginData(Store.User u, String type) {
        boolean bound = type == null || "4".equals(type) ? u.wxUnionId != null : u.tel != null;
        return obj("uid", u.uid, "token", u.uid, "name", u.name, "head_url", u.headUrl, "sex", u.sex, "role", u.role,
                "bind", bound ? 1 : 0);
    }

    /** True when the code last sent to tel is the one given; it is then used up. */
    private static boolean codeOk(String tel, String code) {
        return tel != null && code != null && Store.get().codes.remove(tel, code);
    }

    static void register(StubServer s) {
        s.route("GET", "UC/indentifycode/{phoneNumber}", c -> {
            Store.get().sendCode(c.param("phoneNumber"));
            return ok(null);
        });
        s.route("GET", "UC/updatecode/{phoneNumber}", c -> {
            if (Store.get().byTel(c.param("phoneNumber")) == null) return error(3, "该手机号未注册");
            Store.get().sendCode(c.param("phoneNumber"));
            return ok(null);
        });
        s.route("POST", "UC/register", c -> {
            Store store = Store.get();
            String tel = c.param("tel");
            if (store.byTel(tel) != null) return error(2, "该手机号已注册");
            if (!codeOk(tel, c.param("identify_code"))) return error(1, "验证码错误");
            Store.User u = store.newUser();
            u.tel = tel;
            u.passwordSha1 = c.param("password");
            u.name = "用户" + u.uid;
            c.setSession(u);
            return ok(loginData(u, "4"));
        });
        s.route("POST", "UC/users", AccountRoutes::login);
        s.route("POST", "UC/updatepwd", c -> {
            Store.User u = Store.get().byTel(c.param("tel"));
            if (u == null) return error(3, "该手机号未注册");
            if (!codeOk(u.tel, c.param("identify_code"))) return error(1, "验证码错误");
            u.passwordSha1 = c.param("password");
            return ok(null);
        });
        s.route("POST", "UC/update", c -> {
            Store.User u = c.param("uid") != null ? Store.get().users.get(c.param("uid")) : c.user;
            if (u == null || c.user != null && c.user != u) return notLoggedIn();
            if (c.param("name") != null) u.name = c.param("name");
            if (c.param("head_url") != null) u.headUrl = c.param("head_url");
            u.sex = c.intParam("sex", u.sex);
            return ok(null);
        });
        s.route("POST", "UC/bindwx", c -> {
            Store.User u = c.user, other = Store.get().byField(x -> x.wxUnionId, c.param("unionid"));
            if (u == null) return notLoggedIn();
            if (c.param("unionid") == null) return error(1, "微信授权失败");
            if (other != null && other != u) return error(2, "该微信已绑定其他账号");
            u.wxUnionId = c.param("unionid");
            u.wxOpenId = c.param("openid");
            u.wxName = c.param("wx_name");
            return ok(null);
        });
        s.route("GET", "jifen/checkwxbind", c -> {
            if (c.user == null) return notLoggedIn();
            return c.user.wxUnionId != null ? ok(null) : error(1, "未绑定微信");
        });
        s.route("POST", "UC/bindtel", c -> {
            Store.User u = c.user, other = Store.get().byTel(c.param("tel"));
            if (u == null) return notLoggedIn();
            if (other != null && other != u) return error(2, "该手机号已绑定其他账号");
            if (!codeOk(c.param("tel"), c.param("identify_code"))) return error(1, "验证码错误");
            u.tel = c.param("tel");
            if (c.param("password") != null) u.passwordSha1 = c.param("password");
            return ok(null);
        });
        s.route("GET", "jifen/stat", c -> {
            Store.User u = c.user;
            if (u == null) return notLoggedIn();
            return ok(obj("uid", u.uid, "user_a_jifen", u.points, "user_jifen", u.points + u.withdrawn, "activity_jifen", 0,
                    "withdrawals_jifen", u.withdrawn));
        });
        // A withdrawal of part of the balance: the points leave it as money.
        s.route("POST", "withdrawals/withdrawals", c -> {
            Store.User u = c.user;
            if (u == null) return notLoggedIn();
            int amount = c.intParam("amount", 0);
            synchronized (u) {
                if (amount <= 0 || amount > u.points) return error(1, "可提现积分不足");
                u.points -= amount;
                u.withdrawn += amount;
            }
            return ok(null);
        });
        s.route("GET", "useractivity/free", c -> {
            if (c.user == null) return notLoggedIn();
            return ok(obj("free", c.user.member ? 1 : 0));
        });
        s.route("GET", "UC/rytoken", c -> {
            Store.User u = c.user;
            if (u == null) return notLoggedIn();
            if (u.ryToken == null) u.ryToken = Long.toHexString(Double.doubleToLongBits(Math.random())) + u.uid;
            return ok(obj("ryToken", u.ryToken));
        });
    }

    /**
     * Phone login (tel + password; with identify_code it also binds that phone to the caller's account),
     * or third-party login by type 1 Weibo / 2 QQ / 3 WeChat: an unknown account is created and answered
     * with code 1001 (new user, who then fills in the profile).
     */
    private static Object login(StubServer.Call c) {
        Store store = Store.get();
        String type = c.param("type");
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            String key = "1".equals(type) ? c.param("wb_openid") : "2".equals(type) ? c.param("qq_openid") : c.param("unionid");
            if (key == null) return error(1, "授权失败");
            Store.User u = store.byField("1".equals(type) ? x -> x.wbOpenId : "2".equals(type) ? x -> x.qqOpenId : x -> x.wxUnionId, key);
            boolean isNew = u == null;
            if (isNew) {
                u = store.newUser();
                if ("1".equals(type)) u.wbOpenId = key;
                else if ("2".equals(type)) u.qqOpenId = key;
                else {
                    u.wxUnionId = key;
                    u.wxOpenId = c.param("openid");
                    u.wxName = c.param("name");
                }
                u.name = c.param("name") != null ? c.param("name") : "用户" + u.uid;
                if (c.param("head_url") != null) u.headUrl = c.param("head_url");
            }
            c.setSession(u);
            Object data = loginData(u, type);
            if (!isNew) return ok(data);
            java.util.Map<String, Object> reply = error(1001, "新用户");
            reply.put("data", data);
            return reply;
        }
        String tel = c.param("tel");
        Store.User u = store.byTel(tel);
        if (u == null && c.param("identify_code") != null && c.user != null && c.user.tel == null) {
            if (!codeOk(tel, c.param("identify_code"))) return error(1, "验证码错误");
            u = c.user;
            u.tel = tel;
            u.passwordSha1 = c.param("password");
        }
        if (u == null || u.passwordSha1 == null || !u.passwordSha1.equals(c.param("password"))) {
            return error(1, "手机号或密码错误");
        }
        c.setSession(u);
        return ok(loginData(u, "4"));
    }
}
