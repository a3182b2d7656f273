/*
 * Confirming the choose-plan dialog asks the owning fragment's presenter to load the workout for
 * that fragment's planId.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import com.afollestad.materialdialogs.MaterialDialog;

class ChoosePlanCallback extends MaterialDialog.ButtonCallback {
    final CourseFragment fragment;

    ChoosePlanCallback(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        fragment.presenter.loadWorkoutById(fragment.planId);
    }
}
