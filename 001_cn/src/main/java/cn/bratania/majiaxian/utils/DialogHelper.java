/*
 * Builds and shows material-dialogs dialogs: progress, message and confirm dialogs, a one-button
 * dialog that reports to a DialogListener, and a web-content dialog. The web dialog is wired
 * through small listener classes in this package that call back into the static helpers here. Its
 * close button calls dismissDialog, its fragment's protocol interceptor calls dismissUnlessFrame,
 * and its dismiss listener calls removeFragmentAndDismiss.
 */
package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog helper
 */
public class DialogHelper {


    /**
     * The returned dialog is already showing, and the caller must dismiss it, since
     * cancelable(false) keeps back presses and outside touches from closing it.
     */
    public static MaterialDialog showProgressDialog(Context context, String content) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title(content)
                .progress(true, 0).cancelable(false)
                .build();
        materialDialog.show();
        return materialDialog;
    }

    public static void showDelayedDialog(Context context, long delay, final String progressMessage,
                                         final int resultMessageResId,
                                         final DialogInterface.OnDismissListener onDismissListener) {

        final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                .title(progressMessage)
                .progress(true, 0).cancelable(false)
                .build();
        progressDialog.setOnDismissListener(onDismissListener);
        // The dialog is not shown here. The task shows it, sleeps delay milliseconds and dismisses
        // it, which fires onDismissListener. With a delay of 2000 the dialog stays up about two
        // seconds.
        new DelayedDismissTask(progressDialog).execute(delay);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        // Reuses the confirm dialog with a null callback, so the caller receives no button event.
        showConfirmDialog(context, title, message, null);
    }

    public static void showContentDialog(Context context, String content) {
        showMessageDialog(context, null, content);
    }

    public static void showConfirmDialog(Context context, String title, String message,
                                         MaterialDialog.ButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .callback(callback)
                .negativeText(context.getString(R.string.cancel))
                .positiveText(context.getString(R.string.confirm))
                .show();
    }

    public interface DialogListener {
        void onChoosen(int which);

        void onCancel();
    }

    /**
     * A message with one button; the button gives onChoosen(0), closing it otherwise onCancel().
     */
    public static void show(Context context, String title, String message, final DialogListener listener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(context.getString(R.string.confirm))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        listener.onChoosen(0);
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void showWebViewDialog(FragmentActivity activity, String title, String content) {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.webview_dialog_layout,
                null);

        final FragmentManager manager = activity.getSupportFragmentManager();
        // The fragment is looked up by id in the activity's support fragment manager after the
        // layout is inflated. FragmentRemoveListener removes this same fragment when the dialog is
        // dismissed.
        final WebViewFragment webViewFragment = (WebViewFragment) manager.findFragmentById(R.id.webViewFragment);
        webViewFragment.loadHtml(content);
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .customView(contentView, false)
                .dismissListener(FragmentRemoveListener.create(manager, webViewFragment));
        // A null or empty title is skipped, so the dialog is built without one.
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        final MaterialDialog dialog = builder.build();
        // The interceptor needs the built dialog, so it is set after build(). It dismisses the
        // dialog when the page triggers any protocol type other than "frame".
        webViewFragment.setInterceptor(UrlInterceptDismissListener.create(dialog));

        //set margin
        WebView webView = (WebView) contentView.findViewById(R.id.webView);
        // The cast requires the WebView's parent in the layout to be a LinearLayout. The margins
        // are 3 pixels on each side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.setMargins(3, 3, 3, 3);
        webView.setLayoutParams(layoutParams);

        View view = contentView.findViewById(R.id.closeImageButton);
        // The close button dismisses the dialog, which in turn runs the fragment-removing dismiss
        // listener.
        view.setOnClickListener(DismissOnClickListener.create(dialog));
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Called from the dialog's dismiss listener. It removes the web fragment from the manager so
     * the fragment does not outlive the dialog, then calls dismiss on the dialog interface.
     */
    static void removeFragmentAndDismiss(FragmentManager manager, WebViewFragment fragment, DialogInterface dialogInterface) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        dialogInterface.dismiss();
    }

    /**
     * Returns false in every case, and only the dismissal depends on the type. Type "frame" keeps
     * the dialog open, while any other type, including null, closes it.
     */
    static boolean dismissUnlessFrame(MaterialDialog dialog, WebView view, BrataniaProtocolInfo brataniaProtocolInfo) {
        if (!"frame".equals(brataniaProtocolInfo.getType())) {
            dialog.dismiss();

        }
        return false;
    }

    /**
     * The clicked view is not used.
     */
    static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }
}
