package cn.bratania.majiaxian;

/**
 * Permission names declared by the app.
 */
public final class JPushPermissions {

    public static final class JPushPermission {
        /**
         * Carries the application id as prefix, which keeps this custom permission name unique to
         * the app.
         */
        public static final String JPUSH_MESSAGE = "cn.bratania.majiaxian.permission.JPUSH_MESSAGE";
    }
}
