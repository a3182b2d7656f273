/*
 * String keys and values shared across the app: response field names and the success code, a
 * broadcast action name, and audio source keys with their two source values and a default coach
 * audio name.
 */
package cn.bratania.majiaxian.constant;

public class Constant {
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String DATA = "data";
    public static final String CODE_OK = "0";

    public static final String ACTION_UPDATE_CURRENT_TRAIN_PLAN_STATUS = "update_current_train_plan_status";

    public static final String AUDIO_SOURCE = "audioSource";
    public static final String AUDIO_NAME = "audioName";
    public static final String AUDIO_SOURCE_ONLINE = "online";
    public static final String AUDIO_SOURCE_LOCAL = "local";
    public static final String DEFAULT_COACH_AUDIO_NAME= "dongzhang";
}
