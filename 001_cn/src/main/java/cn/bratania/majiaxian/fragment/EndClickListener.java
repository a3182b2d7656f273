/*
 * Routes a click on the dialog's end control to StopTrainDialogFragment.onEndClicked with the
 * clicked view, holding the fragment for as long as the listener stays attached to that view.
 */
package cn.bratania.majiaxian.fragment;

import android.view.View;

final class EndClickListener implements View.OnClickListener {
    private final StopTrainDialogFragment target;

    private EndClickListener(StopTrainDialogFragment target) {
        this.target = target;
    }

    public static View.OnClickListener of(StopTrainDialogFragment target) {
        return new EndClickListener(target);
    }

    private static View.OnClickListener create(StopTrainDialogFragment target) {
        return new EndClickListener(target);
    }

    @Override
    public void onClick(View p1) {
        this.target.onEndClicked(p1);
    }
}
