package cn.bratania.majiaxian.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调的入口
 */
public class WXEntryActivity extends WXCallbackActivity {

}
