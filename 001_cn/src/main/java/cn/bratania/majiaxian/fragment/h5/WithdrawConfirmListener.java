/*
 * Handles the positive button of the withdrawal-success dialog from
 * WebViewFragment.showCompleteState. It opens a WebViewActivity showing the withdrawal result for
 * the stored uid and the withdrawn amount, then finishes the current activity.
 */
package cn.bratania.majiaxian.fragment.h5;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;

class WithdrawConfirmListener extends MaterialDialog.ButtonCallback {

    final WebViewFragment fragment;
    final int withdrawAmount;

    WithdrawConfirmListener(WebViewFragment fragment, int withdrawAmount) {
        this.fragment = fragment;
        this.withdrawAmount = withdrawAmount;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The uid comes from preferences under "uid", and %d formats the int amount.
        String url = String.format("http://web.example/money-ts?uid=%s&integral=%d", PreferenceUtil.getString(fragment.getActivity(), "uid"), withdrawAmount);
        WebViewActivity.start(fragment.getActivity(), fragment.getString(R.string.withdraw_success), url);
        // Finishes the old activity so Back from the result page does not return to it.
        fragment.getActivity().finish();
    }
}
