/*
 * Compile-time build constants: application id, version 91 named 2.9.1, a release build type with
 * DEBUG false, and the qq flavor.
 */
package cn.bratania.majiaxian;

/**
 * Build configuration constants.
 */
public final class AppBuildConfig {
    public static final String APPLICATION_ID = "cn.bratania.majiaxian";
    public static final int VERSION_CODE = 91;
    public static final String VERSION_NAME = "2.9.1";

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "qq";
}
