package cn.bratania.majiaxian.config;

/**
 * Web page addresses; %s is the uid unless noted.
 */
public class ApiUrls {

    public static final String H5_BASE_URL = "http://web.app.example/";

    public static final String ACTIVATE_URL = H5_BASE_URL + "payActivation?uid=%s";
    public static final String ORDER_URL = H5_BASE_URL + "paymentRecords?uid=%s";
    public static final String SERVICE_URL = H5_BASE_URL + "customSKU?uid=%s&service=yes";
    public static final String GET_SERVICE_URL = SERVICE_URL;
    /** uid, then user_a_jifen, withdrawals_jifen, user_jifen */
    public static final String POINT_WITHDRAW_URL = H5_BASE_URL + "pointWithdraw?uid=%s&available=%s&withdrawn=%s&total=%s";
    public static final String DISCOUNT_COUPON_URL = H5_BASE_URL + "coupon?uid=%s";
    public static final String USER_DATA_URL = H5_BASE_URL + "userData?uid=%s";
    public static final String LEAVE_URL = H5_BASE_URL + "leave?uid=%s";
    public static final String STAGE_URL = H5_BASE_URL + "stage?uid=%s";
    public static final String PENDING_PAYMENT_URL = H5_BASE_URL + "pendingPayment?uid=%s";
    public static final String HELP_URL = H5_BASE_URL + "help";
    public static final String GUIDE_URL = H5_BASE_URL + "guide";
    public static final String NOTICE_URL = H5_BASE_URL + "notice";
    public static final String RULES_URL = H5_BASE_URL + "rules";
    public static final String LIVE_HISTORY_URL = "http://web.sample.example/share/video";
    /** plan id, uid */
    public static final String SHARE_URL_FORMAT = H5_BASE_URL + "share/plan?planId=%s&uid=%s";
    /** date, uid */
    public static final String SHARE_COURSE_URL = H5_BASE_URL + "share/course?date=%s&uid=%s";
    public static final String SHARE_ICON_URL = H5_BASE_URL + "share/icon.png";
}
