/*
 * Positive-button handler for the pass dialog. It marks the fragment's current selectedInfo
 * complete through the presenter, reading that entry at confirm time.
 */
package cn.bratania.majiaxian.fragment.diet;

import com.afollestad.materialdialogs.MaterialDialog;

class PassConfirmCallback extends MaterialDialog.ButtonCallback {
    final DietFragment fragment;

    PassConfirmCallback(DietFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        fragment.presenter.completeDietItem(fragment.selectedInfo);
    }
}
