/*
 * Public mutable fields describing the app build and device; sys starts as "android", and the rest
 * start as null or 0.
 */
package cn.bratania.majiaxian.model;

/**
 * 当前设备和app包信息
 */
public class DeviceAndAppInfo {

    public String appVersion;
    public int appVersionCode;
    public String sys="android";
    public String manufacturer;
    public String brand;
    public String model;
    public int sdkInt;
    public String sdkRelease;

}
