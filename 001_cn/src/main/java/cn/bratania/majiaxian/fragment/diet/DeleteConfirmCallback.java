/*
 * Positive-button handler for the cancel-sign dialog: it asks the fragment's presenter to remove
 * the entry captured when the dialog was built.
 */
package cn.bratania.majiaxian.fragment.diet;

import cn.bratania.majiaxian.model.DailyDietInfo;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmCallback extends MaterialDialog.ButtonCallback {
    final DietFragment fragment;
    /**
     * Fixed at construction, unlike PassConfirmCallback, which reads selectedInfo when the user
     * confirms.
     */
    final DailyDietInfo.DataEntity.InfosEntity info;

    DeleteConfirmCallback(DietFragment fragment, DailyDietInfo.DataEntity.InfosEntity info) {
        super();
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        fragment.presenter.removeDietItem(info);
    }
}
