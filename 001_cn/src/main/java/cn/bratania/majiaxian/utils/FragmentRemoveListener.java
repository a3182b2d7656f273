/*
 * Dismiss listener that removes a WebViewFragment from the given fragment manager when a web
 * dialog is dismissed, by delegating to DialogHelper.removeFragmentAndDismiss. showWebViewDialog
 * creates it with the activity's support manager and the fragment found there.
 */
package cn.bratania.majiaxian.utils;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import cn.bratania.majiaxian.fragment.h5.WebViewFragment;

final class FragmentRemoveListener implements DialogInterface.OnDismissListener {
    private final FragmentManager manager;
    private final WebViewFragment fragment;

    private FragmentRemoveListener(FragmentManager manager, WebViewFragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    public static DialogInterface.OnDismissListener create(FragmentManager manager, WebViewFragment fragment){
        return new FragmentRemoveListener(manager, fragment);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        DialogHelper.removeFragmentAndDismiss(manager, fragment, dialogInterface);
    }
}
