package cn.bratania.majiaxian.view;

import com.afollestad.materialdialogs.MaterialDialog;

import cn.bratania.majiaxian.model.BrataniaProtocolInfo;

class ConfirmCallback extends MaterialDialog.ButtonCallback {
    final MJXWebView webView;
    final BrataniaProtocolInfo info;

    ConfirmCallback(MJXWebView webView, BrataniaProtocolInfo info) {
        this.webView = webView;
        this.info = info;
    }

    /**
     * Confirming calls the page's js function named in the protocol.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        if (info.getFunction() != null && info.getFunction().matches(MJXWebView.FUNCTION_NAME)) {
            webView.loadUrl(String.format("javascript:%s()", info.getFunction()));
        }
    }
}
