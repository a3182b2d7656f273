/*
 * Shared constants: string keys, fixed option values, default volumes and storage paths. Because
 * this is an interface, every field is implicitly public static final, so callers read them as
 * AppConstants.X or by implementing it. Two keys with the same string address the same entry, so a
 * key's string should change only together with every place that reads or writes it.
 */
package cn.bratania.majiaxian.d;

import android.os.Environment;

import java.io.File;

public interface AppConstants {
    // 通用
    String KEY_CODE = "code";
    String KEY_DATA = "data";
    String KEY_MSG = "msg";
    String KEY_RE_LOGINED = "reLogined";

    String KEY_AUDIO_SOURCE = "audioSource"; // 语音来源
    String AUDIO_SOURCE_LOCAL = "local"; // 本地语音
    String AUDIO_SOURCE_ONLINE = "online"; // 线上语音
    String KEY_AUDIO_NAME = "audioName"; // 语音名称
    String AUDIO_NAME_LUNA = "luna"; // Luna语音
    /**
     * VALUE_ZERO is the string "0", not the int 0, so compare it with equals against string
     * values.
     */
    String VALUE_ZERO = "0";
    String KEY_UPDATE_CURRENT_TRAIN_PLAN_STATUS = "update_current_train_plan_status";
    String KEY_LOOP_MODE = "loopMode"; // 音频播放模式
    String KEY_PUSH_SETTING_STAR_SWITCH = "push_setting_star_switch";
    String KEY_PUSH_SETTING_FOLLOW_SWITCH = "push_setting_follow_switch";
    String KEY_PUSH_SETTING_COMMENT_SWITCH = "push_setting_comment_switch";
    String KEY_PUSH_SETTING_TRAIN_SWITCH = "push_setting_train_switch";

    String KEY_IS_START_FROM_GUIDE = "isStartFromGuide";
    String KEY_PRODUCT_NAME = "productName"; // 商品名称
    String KEY_PRODUCT_PRICE = "productPrice"; // 商品价格
    String KEY_QINIU_TOKEN = "qiniuToken"; // 七牛token
    String KEY_QINIU_BASE_URL = "qiniuBaseUrl"; // 七牛地址前缀
    String KEY_PRICE = "price";
    /**
     * Registration state as ints: 0 means unregistered and 1 means registered. These are separate
     * from the string VALUE_ZERO.
     */
    int USER_UNREGISTERED = 0;
    int USER_REGISTERED = 1;
    String KEY_WORKOUT_CURRENT_ACTION_INDEX = "workoutCurrentActionIndex"; // 当前动作序号
    String KEY_WORKOUT_CURRENT_ACTION_MILLIS = "workoutCurrentActionMillis"; // 当前动作时间

    String KEY_ACTIVATE_STATUS = "activate_status";
    String KEY_BIND_STATUS = "bindStatus"; // 绑定状态
    String KEY_LABELED_IMAGE_PATH = "labeledImagePath";

    String KEY_RONG_CLOUD_TOKEN = "rongCloudToken";
    String KEY_IS_VIP_USER = "isVipUser"; // 是否为VIP用户
    String KEY_UID = "uid"; // 用户ID
    String KEY_TITLE = "title";
    String KEY_COACH_T = "coachT";
    /**
     * Holds the same string as KEY_COACH_T, so both names read and write one and the same entry.
     */
    String KEY_COACH_T_ALT = "coachT";
    String KEY_HONG_BAO_TIP_TIME_STAMP = "hongBaoTipTimeStamp";
    String KEY_IS_MONEY_MALL_PRODUCT = "isMoneyMallProduct"; // 金币商城商品
    String KEY_SWITCH_TO_TAB = "switchToTab";
    String KEY_CLASS_ID = "classId";
    String KEY_TYPE = "type";
    String KEY_PREVIEW_ACTION_INDEX = "previewActionIndex";
    String KEY_VOLUME_LEFT = "volumeLeft"; // left channel's volume
    String KEY_VOLUME_RIGHT = "volumeRight"; // right channel's volume
    String KEY_COMMAND_VOLUME = "commandVolume";
    String KEY_CURRENT_BG_MUSIC_INDEX = "currentBgMusicIndex";
    String KEY_BG_MUSIC_BASE_PATH = "bgMusicBasePath";
    String KEY_BG_MUSIC_ENABLED = "bgMusicEnabled";
    /**
     * Defaults for the left and right volume keys above. Both channels start equal at 0.8f, so
     * output stays balanced until one of them is changed.
     */
    float DEFAULT_VOLUME_LEFT = 0.8f;
    float DEFAULT_VOLUME_RIGHT = 0.8f;
    int CODE_100 = 100;
    int CODE_101 = 101;
    /**
     * Computed once, when the interface is first initialized, from the external storage root plus
     * "videos_cache/". The trailing slash lets callers append a file name directly. A later change
     * of the storage root is not picked up.
     */
    String VIDEOS_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "videos_cache/";
    /**
     * A relative path with a trailing slash, so a file name can be appended directly.
     */
    String AUDIO_LUNA_PATH = "audio/luna/";

    String KEY_ACTIVITY_TRANSITION_TYPE = "activityTransitionType";
    /**
     * Values meant for KEY_ACTIVITY_TRANSITION_TYPE.
     */
    String TRANSITION_PUSH = "push";
    String TRANSITION_PRESENT = "present";
    String ACTION_VIEW = "cn.pocdocn.majiaxian.action.VIEW";
}
