package com.brarofen.ads.sdk.events;

import com.test.abc.sdk.models.Ad;

/**
 * Download state of one ad, posted on the SDK event bus. status: 1 waiting, 2 waiting for Wi-Fi,
 * 3 downloading, 4 ended (percent 100 when finished, otherwise failed).
 */
public class DownloadServiceNotificationEvent {
    public final Ad ad;
    public final int status;
    public final int percent;

    public DownloadServiceNotificationEvent(Ad ad, int status, int percent) {
        this.ad = ad;
        this.status = status;
        this.percent = percent;
    }
}
