package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * One shared Toast. A new message replaces the current text instead of queuing, and the
     * application context of the first caller is kept.
     */
    static Toast toast = null;

    public static void showToast(Context context, String msg) {
        // Only the first call's context is used to create the Toast.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static CustomDialog createToast(Context context, int layoutRes) {
        return new CustomDialog(context, layoutRes)
                .show();
    }

    public static CustomDialog createToast(Context context, int layoutRes, int theme) {
        return new CustomDialog(context, layoutRes, theme)
                .show();
    }
}
