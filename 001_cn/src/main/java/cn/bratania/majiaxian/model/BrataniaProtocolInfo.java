package cn.bratania.majiaxian.model;

public class BrataniaProtocolInfo {

    public static final String PROTOCOL_PREFIX = "bratania://";

    public static final String TYPE_CUSTOM = "customization";

    /**
     * The value "customization" is a prefix of "customization1", so types must be compared with
     * exact equality; a startsWith check against TYPE_CUSTOM would also accept TYPE_CUSTOM1.
     */
    public static final String TYPE_CUSTOM1 = "customization1";

    public static final String TYPE_CHANGE = "change";
    public static final String TYPE_COPY = "copy";
    public static final String TYPE_OK = "ok";
    public static final String TYPE_CLOSE = "close";
    public static final String TYPE_CONFIRM = "confirm";

    /**
     * Values do not always echo the constant names: TYPE_SERVICE_HISTORY is "serviced" and
     * TYPE_REFRESH is "refreshModule", so compare against the constant, never against a string
     * built from its name.
     */
    public static final String TYPE_MONEY_MALL = "moneyMall";
    public static final String TYPE_POINTS = "points";
    public static final String TYPE_RETREAT = "retreat";
    public static final String TYPE_SERVICE_HISTORY = "serviced";
    public static final String TYPE_REFRESH = "refreshModule";

    /**
     * Spellings mix camelCase, underscores and hyphens ("moneyMall", "update_version",
     * "pay-activation"), and String.equals is case-sensitive, so each value has to be matched
     * exactly as written here.
     */
    public static final String TYPE_PROCESS_GUIDE = "processGuide";
    public static final String TYPE_TO_COACH = "toCoach";
    public static final String TYPE_TO_WEIXIN = "toWeixin";

    public static final String TYPE_CLASS = "class"; // 班级页面
    public static final String TYPE_JUMP = "jump";   // 跳转
    public static final String TYPE_COOKIES = "cookies"; // 获取cookies

    public static final String TYPE_GUIDE = "guide";
    /**
     * Same prefix hazard as the customization pair: "plan" begins "planList", and TYPE_PAY's "pay"
     * begins "pay-activation".
     */
    public static final String TYPE_PLAN = "plan";
    public static final String TYPE_OPEN_URL = "openurl";
    public static final String TYPE_STUDENT = "student";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_FRAME = "frame";
    public static final String TYPE_STAR_WALL = "starwall";
    public static final String TYPE_EXPERT = "expert";
    public static final String TYPE_SHARE = "share";

    //弹窗提示新的版本
    public static final String TYPE_UPDATE = "update_version";
    //弹窗显示购买某一个课程或者Pro
    public static final String TYPE_PURCHASE = "purchase";
    //弹窗提示通知
    public static final String TYPE_ALERT = "alert";
    //星球计划列表
    public static final String TYPE_PLAN_LIST = "planList";
    //显示新手引导
    public static final String TYPE_NEW_USER = "new_user";
    //跳转至首页
    public static final String TYPE_INDEX = "index";
    //显示问卷
    public static final String TYPE_QUESTIONNAIRE = "questionnaire";
    //显示前视图用户自己上传的图片
    public static final String TYPE_UPLOAD_FRONT_IMAGE = "upload_front_img";
    //显示侧视图用户自己上传的图片
    public static final String TYPE_UPLOAD_SIDE_IMAGE = "upload_side_img";
    //获取指定的cookie
    public static final String TYPE_COOKIE_NAME = "cookieName";

    // 付费激活
    public static final String TYPE_PAY_ACTIVATION = "pay-activation";

    public static final String TYPE_KEFU = "kefu";

    public static final String TYPE_GO = "go";

    public static final String TYPE_TRAVEL = "travel";

    public static final String TYPE_OFF = "off";

    public static final String TYPE_PAY = "pay";

    /**
     * Field names mix snake_case (target_url, order_no) and camelCase (productId, packageId); if
     * these are filled by a name-matching mapper, the incoming keys must use exactly these
     * spellings.
     */
    private String url;
    private String function;
    private String module;
    private String type;
    private String uid;
    private String name;
    private String today;
    private String number;
    private String integral;
    private String money;
    private String parameter;
    private String content;
    private String value;
    private String productId;
    private String productName;
    private String productPrice;
    private String domain;
    private String id;
    private String title;
    private String target_url;
    private String user_activity_id;
    private String order_no;
    private String order_id;
    private String packageId;
    private String activityid;

    public String getUser_activity_id() {
        return user_activity_id;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getTitle() {
        return title;
    }

    public String getParameter() {
        return parameter;
    }

    public String getValue() {
        return value;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getModule() {
        return module;
    }

    public String getContent() {
        return content;
    }

    public String getProductId() {
        return productId;
    }

    public String getId() {
        return id;
    }

    public String getToday() {
        return today;
    }

    public String getUid() {
        return uid;
    }

    public String getIntegral() {
        return integral;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * The only mutator in the class, so packageId is the one field a caller can set or overwrite
     * after the object exists.
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_id() {
        return order_id;
    }


    public String getFunction() {
        return function;
    }

    public String getUrl() {
        return url;
    }

    public String getDomain() {
        return domain;
    }

    public String getActivityid() {
        return activityid;
    }

}
