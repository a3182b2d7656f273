/*
 * Forwards a click on the dialog's continue control to StopTrainDialogFragment.onContinueClicked
 * with the clicked view, keeping a reference to the fragment for as long as the listener is
 * attached.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
    private final StopTrainDialogFragment target;

    private ContinueClickListener(StopTrainDialogFragment target) {
        this.target = target;
    }

    public static View.OnClickListener of(StopTrainDialogFragment target) {
        return new ContinueClickListener(target);
    }

    private static View.OnClickListener create(StopTrainDialogFragment target) {
        return new ContinueClickListener(target);
    }

    @Override
    public void onClick(View p1) {
        this.target.onContinueClicked(p1);
    }
}
