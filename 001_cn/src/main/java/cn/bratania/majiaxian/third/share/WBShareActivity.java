/*
 * Adds nothing to Umeng's WBShareCallBackActivity; all behaviour is inherited.
 */
package cn.bratania.majiaxian.third.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{

}
