/*
 * Copies text to the system clipboard, choosing the clipboard API by platform level.
 */
package cn.bratania.majiaxian.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class ClipUtil {
    public static void clip(Context context,String lable,String data){
        // A null context, or null or empty data, returns without touching the clipboard.
        if(context == null || data == null || TextUtils.isEmpty(data)){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label falls back to the copied text itself when missing. For example, clip(ctx,
            // null, "abc") stores "abc" labelled "abc".
            ClipData cd = ClipData.newPlainText((lable==null || TextUtils.isEmpty(lable))?data:lable, data);

            clipboardManager.setPrimaryClip(cd);
        }
        else {
            // Older platforms accept only plain text, so the label is ignored on this branch.
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(data);
        }
    }
}
