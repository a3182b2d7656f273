/*
 * Handles two JPush broadcasts: a notification arriving and a notification being opened. Both
 * paths parse the JSON extras into JPushInfo and switch on its opcode. On arrival, COMMENT and the
 * OP_ opcodes write 1 to a preference keyed by the opcode string and post an InviteEvent on the
 * default EventBus. On opening, the same opcodes write 0 to that key and open a feed detail page
 * or a web page, so the two handlers share state through these keys. A missing or unusable payload
 * on opening falls back to the splash screen.
 */
package cn.bratania.majiaxian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.bratania.majiaxian.activity.SplashActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.model.JPushInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Extras may be absent; extras then stays null, and each handler deals with that on its
        // own.
        Bundle        bundle = intent.getExtras();
        String        extras = null;
        if (bundle != null) {
            extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        }

        // Any other broadcast action is ignored.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            handleOpenedNotification(context, extras);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            handleReceivedNotification(context, extras);
        }
    }

    /**
     * A null or unparsable payload, or one without an opcode, ends this method with no side
     * effects.
     */
    private void handleReceivedNotification(Context context, String extras) {
        JPushInfo jPushInfo = null;
        try {
            jPushInfo = new Gson().fromJson(extras, JPushInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (jPushInfo == null || jPushInfo.getOpcode() == null) {
            return;
        }

        String opcode = jPushInfo.getOpcode();
        // COMMENT and the OP_ opcodes are handled the same way here; LIKE and unknown opcodes do
        // nothing on arrival.
        switch (opcode) {
            case "COMMENT":
                PreferenceUtil.putInt(context, opcode, 1);
                EventBus.getDefault().post(new Events.InviteEvent());
                break;
            case "OP_AdjustWorkout":
            case "OP_CoachReview":
            case "OP_InitialQuestionnaire":
            case "OP_InitialReport":
            case "OP_WeekQuestionnaire":
            case "OP_WeekReport":
            case "OP_FinalQuestionnaire":
            case "OP_FinalReport":
                PreferenceUtil.putInt(context, opcode, 1);
                EventBus.getDefault().post(new Events.InviteEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the arrival path, a missing payload still opens the app through the splash screen
     * instead of being dropped.
     */
    private void handleOpenedNotification(Context context, String extras) {
        if (extras == null) {
            launchSplash(context);
            return;
        }

        JPushInfo jPushInfo = null;
        try {
            jPushInfo = new Gson().fromJson(extras, JPushInfo.class);
        } catch (Exception e) {
            // No return here: a parse failure leaves jPushInfo null, which falls into the splash
            // fallback below.
            e.printStackTrace();
        }

        if (jPushInfo == null || jPushInfo.getOpcode() == null) {
            launchSplash(context);
            return;
        }

        // getData is read without a check, so these opcodes need a data object in the payload.
        // LIKE leaves the preference alone, while COMMENT and the OP_ opcodes reset it to 0. An
        // unknown opcode opens nothing.
        switch (jPushInfo.getOpcode()) {
            case "LIKE":
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no activity
                // task to start into.
                FeedDetailActivity_.intentBuilder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).feedId(jPushInfo.getData().getFeedId()).start();
                break;
            case "COMMENT":
                PreferenceUtil.putInt(context, jPushInfo.getOpcode(), 0);
                FeedDetailActivity_.intentBuilder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).feedId(jPushInfo.getData().getFeedId()).start();
                break;
            case "OP_AdjustWorkout":
            case "OP_CoachReview":
            case "OP_InitialQuestionnaire":
            case "OP_InitialReport":
            case "OP_WeekQuestionnaire":
            case "OP_WeekReport":
            case "OP_FinalQuestionnaire":
            case "OP_FinalReport":
                WebViewActivity.startInNewTask(context, null, jPushInfo.getData().getUrl(), false);
                PreferenceUtil.putInt(context, jPushInfo.getOpcode(), 0);
                break;
            default:
                break;
        }
    }

    private void launchSplash(Context context) {
        Intent launcherIntent = new Intent(context, SplashActivity.class);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launcherIntent);
    }
}
