// Stand-in server (see StubServer): orders of the coach service and their pay status (billing.example alipay/*,
// payments.example wxpay/*, useractivity/*). An order is paid only when the payment service says so (Store.paid).
package stubserver;

import static stubserver.Replies.error;
import static stubserver.Replies.notLoggedIn;
import static stubserver.Replies.obj;
import static stubserver.Replies.ok;

import java.util.List;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "alipay/createorderv1", c -> {
            Store.Order o = newOrder(c);
            if (o == null) return c.user == null ? notLoggedIn() : error(404, "没有该商品");
            return ok(obj("out_trade_no", o.no, "total_fee", String.valueOf(o.fee)));
        });
        s.route("POST", "wxpay/createorder", c -> {
            Store.Order o = newOrder(c);
            if (o == null) return c.user == null ? notLoggedIn() : error(404, "没有该商品");
            return ok(obj("appid", "", "partnerid", "", "prepayid", o.no, "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(o.no.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
        });
        // The app asks with the product id it bought (or a trade number): the caller's newest such order.
        s.route("POST", "useractivity/waiting", c -> {
            if (c.user == null) return notLoggedIn();
            Store.Order found = null;
            for (Store.Order o : Store.get().orders) {
                String id = c.param("activity_order_id");
                if (o.uid.equals(c.user.uid) && (o.no.equals(id) || o.productId.equals(id))) found = o;
            }
            if (found == null) return error(404, "没有该订单");
            return found.paid ? ok(obj("user_activity_id", found.no)) : error(1, "订单尚未支付");
        });
        s.route("POST", "useractivity/checkactivity", c -> {
            Store.Order o = paidOrder(c);
            if (o == null) return c.user == null ? notLoggedIn() : error(404, "没有该服务");
            return ok(obj("items", List.of(obj("title", String.format("已支付 %.2f元，私教服务已开通", o.fee / 100.0), "target_url", ""),
                    obj("title", "填写问卷，教练为你定制计划", "target_url", "http://web.app.example/payAnswer?uid=" + o.uid))));
        });
        // Money-mall orders (made by the mall's web page): paid with Alipay / WeChat, or with points when they cost nothing.
        s.route("POST", "product/alipaybuy", c -> mallOrder(c) == null ? error(404, "没有该订单") : ok(null));
        s.route("POST", "product/wxbuy", c -> {
            Store.Order o = mallOrder(c);
            return o == null ? error(404, "没有该订单") : ok(obj("appid", "", "partnerid", "", "prepayid", o.no, "package", "Sign=WXPay"));
        });
        s.route("POST", "product/jifenbuy", c -> {
            Store.Order o = mallOrder(c);
            if (o == null || o.fee > 0) return error(o == null ? 404 : 1, o == null ? "没有该订单" : "该订单需要支付");
            Integer cost = Store.get().mallPoints.get(o.productId);
            if (cost == null) return error(404, "没有该商品");
            synchronized (c.user) {
                if (cost > c.user.points) return error(2, "积分不足");
                c.user.points -= cost;
            }
            Store.get().paid(o.no);
            return ok(null);
        });
        s.route("POST", "useractivity/continuous", c -> paidOrder(c) == null ? error(404, "没有该服务") : ok(null));
    }

    private static Store.Order newOrder(StubServer.Call c) {
        Integer fee = Store.get().products.get(String.valueOf(c.param("product_id")));
        if (c.user == null || fee == null) return null;
        return Store.get().newOrder(c.user, c.param("product_id"), fee);
    }

    /** The caller's unpaid order order_no. */
    private static Store.Order mallOrder(StubServer.Call c) {
        Store.Order o = Store.get().order(String.valueOf(c.param("order_no")));
        return c.user != null && o != null && !o.paid && o.uid.equals(c.user.uid) ? o : null;
    }

    /** The caller's paid order whose service is user_activity_id. */
    private static Store.Order paidOrder(StubServer.Call c) {
        Store.Order o = Store.get().order(String.valueOf(c.param("user_activity_id")));
        return c.user != null && o != null && o.paid && o.uid.equals(c.user.uid) ? o : null;
    }
}
