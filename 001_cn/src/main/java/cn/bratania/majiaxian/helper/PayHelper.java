/*
 * Payment entry points for WeChat and Alipay. payWithWechat copies a server-issued order into a
 * PayReq and sends it through the application's WeChat API object. The Alipay paths post to
 * billing endpoints through ApiManager and pass the caller's Handler to subscriber classes that
 * handle the reply. payWithAlipay builds a quoted key=value order string, signs it, URL-encodes
 * the signature and runs the payment task on a new thread. sendHandlerMessage posts a what code
 * with a string to a Handler.
 */
package cn.bratania.majiaxian.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.model.WxOrderInfo;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.SignUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PayHelper {
    public static final String PARTNER = "";
    public static final String SELLER_ID = "";
    public static final String RSA_PRIVATE_KEY = "";
    public static final String RSA_PUBLIC_KEY = "";
    public static final String ALIPAY_NOTIFY_URL = "http://billing.example/alipayNotify.php";
    public static final int PAY_ACTION_CREATE = 1;
    public static final int PAY_ACTION_BUY = 2;
    public static final int PAY_ACTION_WECHAT = 3;
    public static final int PAY_ACTION_SIGN = 4;
    private static final String ALIPAY_BUY_NOTIFY_URL = "http://billing.example/alipayBuyNotify.php";

    public PayHelper() {
    }

    /**
     * Every PayReq field is copied unchanged from the server's order data; nothing is computed or
     * signed on the device.
     */
    public static void payWithWechat(WxOrderInfo orderInfo) {
        IWXAPI api = MainApplication.getInstance().wxApi;
        PayReq req = new PayReq();
        req.appId = orderInfo.getData().getAppid();
        req.partnerId = orderInfo.getData().getPartnerid();
        req.prepayId = orderInfo.getData().getPrepayid();
        req.packageValue = orderInfo.getData().getPackageX();
        req.nonceStr = orderInfo.getData().getNoncestr();
        req.timeStamp = orderInfo.getData().getTimestamp();
        req.sign = orderInfo.getData().getSign();
        api.sendReq(req);
    }

    /**
     * Builds the message even when handler is null, then drops it, so callers need not check the
     * handler first.
     */
    static void sendHandlerMessage(Handler handler, int what, String obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if(handler != null) {
            handler.sendMessage(msg);
        }

    }

    /**
     * Only the product id is posted; title and subject go to the subscriber that handles the
     * create-order response.
     */
    public static void createAlipayOrder(Activity activity, Handler handler, String productId, String title, String subject) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        ApiManager.getInstance().createOrder("https://billing.example/alipay/createorderv1", params).subscribe(new AlipayOrderSubscriber(handler, activity, title, subject));
    }

    /**
     * Posts the order id and number. The order number, product id, subject and price go to the
     * subscriber for use once the server replies.
     */
    public static void buyProductWithAlipay(Activity activity, Handler handler, String orderId, String orderNo, String productId, String productSubject, float price) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("order_no", orderNo);
        ApiManager.getInstance().submitPayload("https://billing.example/product/alipaybuy", params).subscribe(new AlipayBuySubscriber(handler, activity, orderNo, productId, productSubject, price));
    }

    /**
     * The result looks like partner=...&...&return_url=...&sign="<encoded
     * signature>"&sign_type="RSA". If URL-encoding fails, the unencoded signature is used. The
     * task runs on its own new thread, not the caller's.
     */
    static void payWithAlipay(Activity activity, Handler handler, String outTradeNo, String productName, String productDescription, String price, String notifyUrl) {
        // the product name is sent as both subject and body
        String orderInfo = buildOrderInfo(outTradeNo, productName, productName, price, notifyUrl);
        String sign = signOrder(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
        final AlipayPayTask task = new AlipayPayTask(activity, payInfo, handler);
        new Thread(task).start();
    }

    /**
     * Starts the Alipay installed-check task on a new thread, passing the caller's activity and
     * Handler.
     */
    public static void startAlipayTask(Activity activity, Handler handler) {
        AlipayInstalledCheckTask task = new AlipayInstalledCheckTask(activity, handler);
        new Thread(task).start();
    }

    /**
     * Shows the string from the Alipay SDK's PayTask.getVersion as a short toast (duration 0 is
     * Toast.LENGTH_SHORT).
     */
    public void showPayResult(Activity activity) {
        PayTask payTask = new PayTask(activity);
        String status = payTask.getVersion();
        Toast.makeText(activity, status, 0).show();
    }

    /**
     * Wraps each value in double quotes and joins the pairs with & in a fixed order, inserting
     * values as given. For example, out trade number A1 and price 0.01 give
     * ...&out_trade_no="A1"&...&total_fee="0.01"&....
     */
    private static String buildOrderInfo(String outTradeNo, String productName, String productDescription, String price, String url) {
        String orderInfo = "partner=\"YOUR_PARTNER_ID\"";
        orderInfo = orderInfo + "&seller_id=" + "\"YOUR_PARTNER_ID\"";
        orderInfo = orderInfo + "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo = orderInfo + "&subject=" + "\"" + productName + "\"";
        orderInfo = orderInfo + "&body=" + "\"" + productDescription + "\"";
        orderInfo = orderInfo + "&total_fee=" + "\"" + price + "\"";
        orderInfo = orderInfo + "&notify_url=" + "\"" + url + "\"";
        orderInfo = orderInfo + "&service=\"mobile.securitypay.pay\"";
        orderInfo = orderInfo + "&payment_type=\"1\"";
        orderInfo = orderInfo + "&_input_charset=\"utf-8\"";
        orderInfo = orderInfo + "&it_b_pay=\"30m\"";
        orderInfo = orderInfo + "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * Joins the formatted date with a random int and keeps the first 15 characters.
     */
    private static String generateOutTradeNo() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());
        Date date = new Date();
        int rndNum = (new Random()).nextInt();
        String key = dateFormat.format(date) + rndNum;
        key = key.substring(0, 15);
        return key;
    }

    private static String signOrder(String content) {
        return SignUtils.sign(content, "");
    }

    private static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
