/*
 * Protocol interceptor for the web dialog. For each intercepted protocol it calls
 * DialogHelper.dismissUnlessFrame, which closes the dialog for any type other than "frame" and
 * always returns false.
 */
package cn.bratania.majiaxian.utils;

import android.webkit.WebView;

import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;

import com.afollestad.materialdialogs.MaterialDialog;

final class UrlInterceptDismissListener implements WebViewFragment.ProtocolInterceptor {
    private final MaterialDialog dialog;

    private UrlInterceptDismissListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public static WebViewFragment.ProtocolInterceptor create(MaterialDialog dialog){
        return new UrlInterceptDismissListener(dialog);
    }

    @Override
    public boolean intercept(WebView view, BrataniaProtocolInfo brataniaProtocolInfo) {
        return DialogHelper.dismissUnlessFrame(dialog, view, brataniaProtocolInfo);
    }
}
