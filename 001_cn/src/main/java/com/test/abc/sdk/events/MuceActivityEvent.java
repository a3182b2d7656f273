package com.test.abc.sdk.events;

import com.test.abc.sdk.Ads;
import com.test.abc.sdk.models.Ad;

/**
 * A stats event: a list request or an action on one ad.
 */
public class MuceActivityEvent {
    public String type;
    public String tag;
    public int offset;
    public int count;
    public String packageName;
    public Integer bidId;
    public int event;
    public int buttonId;
    public int position;
    public boolean clicked;
    public long time = System.currentTimeMillis();

    public static String typeOf(Ads.AdFormat format) {
        return format == null ? null : format.name();
    }

    public static MuceActivityEvent newListEvent(String type, String tag, int offset, int count) {
        MuceActivityEvent e = new MuceActivityEvent();
        e.type = type;
        e.tag = tag;
        e.offset = offset;
        e.count = count;
        return e;
    }

    public static MuceActivityEvent newAdEvent(Ad ad, int event, int buttonId, int position, boolean clicked) {
        MuceActivityEvent e = newListEvent(typeOf(ad.adFormat), ad.tag, ad.posInList, 1);
        e.packageName = ad.packageName;
        e.bidId = ad.bidId;
        e.event = event;
        e.buttonId = buttonId;
        e.position = position;
        e.clicked = clicked;
        return e;
    }
}
