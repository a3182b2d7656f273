/*
 * A dialog button callback that closes PlanActivity whichever button is pressed, after the base
 * callback has handled the press.
 */
package cn.bratania.majiaxian.activity.workout;

import com.afollestad.materialdialogs.MaterialDialog;

class PlanFinishCallback extends MaterialDialog.ButtonCallback {
    final PlanActivity planActivity;

    PlanFinishCallback(PlanActivity activity) {
        planActivity = activity;
    }

    @Override
    public void onAny(MaterialDialog dialog) {
        super.onAny(dialog);
        planActivity.finish();
    }
}
