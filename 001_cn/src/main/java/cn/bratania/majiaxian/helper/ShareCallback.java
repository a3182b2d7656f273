/*
 * Passes Umeng share events on to the listener of the owning ShareHelper2. It reads owner.listener
 * at each event, so whichever listener is set at that moment receives it.
 */
package cn.bratania.majiaxian.helper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * description: 分享结果回调
 */
class ShareCallback implements SocializeListeners.SnsPostListener {
    final ShareHelper2 owner;

    ShareCallback(ShareHelper2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

        if (this.owner.listener != null) {
            this.owner.listener.onStart();
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int code, SocializeEntity entity) {

        // Only status code 200 counts as success and every other code reports onFailure; with no
        // listener set, nothing happens.
        if (code == 200) {

            if (owner.listener != null) {
                owner.listener.onSuccess();
            }

        } else {

            if (this.owner.listener != null) {
                this.owner.listener.onFailure();
            }
        }
    }

}
