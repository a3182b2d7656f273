package cn.bratania.majiaxian.third.rongCloud;

import android.content.Context;

import cn.bratania.majiaxian.R;

import io.rong.imkit.RongIM;

/**
 * Opens the IM conversation with the customer service account.
 */
public class RongCloudUtils {

    public static void startChat(Context context, String serviceId) {
        RongIM.getInstance().startPrivateChat(context, serviceId, context.getString(R.string.service_chat_title));
    }
}
