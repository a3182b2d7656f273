/*
 * Button handler for the custom-plan confirmation dialog shown by PlanListFragment2: the positive
 * button opens the questionnaire from the fragment's activity, and no other button is overridden.
 */
package cn.bratania.majiaxian.fragment;

import cn.bratania.majiaxian.activity.QuestionnaireActivityNew_;

import com.afollestad.materialdialogs.MaterialDialog;

class QuestionnaireDialogCallback extends MaterialDialog.ButtonCallback {
    final PlanListFragment2 fragment;

    QuestionnaireDialogCallback(PlanListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        QuestionnaireActivityNew_.intent(fragment.getActivity()).start();
    }
}
