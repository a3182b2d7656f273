// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): no platform is reachable: sign-in reports an error, profile and share requests fail (code 40000).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final int FAILED = 40000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static UMSocialService getUMSocialService(String descriptor) {
        return getUMSocialService(descriptor, RequestType.SOCIAL);
    }

    public static synchronized UMSocialService getUMSocialService(final String descriptor, RequestType type) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService() {
                private final SocializeEntity entity = new SocializeEntity(descriptor);

                @Override
                public SocializeConfig getConfig() {
                    return SocializeConfig.getSocializeConfig();
                }

                @Override
                public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
                    listener.onStart(platform);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new SocializeException(FAILED, platform + " sign-in is not available"), platform);
                        }
                    });
                }

                @Override
                public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
                    listener.onStart();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(FAILED, null);
                        }
                    });
                }

                @Override
                public boolean setShareMedia(UMediaObject media) {
                    return media != null;
                }

                @Override
                public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
                    listener.onStart();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(platform, FAILED, entity);
                        }
                    });
                }
            };
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
