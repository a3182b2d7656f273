/*
 * Forwards a tap on the start button to its owning result fragment's onNextClicked, which finishes
 * the activity.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.view.View;

class StartTrainClickListener
        implements View.OnClickListener
{
    final cn.bratania.majiaxian.fragment.questionnaire.NewUserQuestionnaireResultFragment owner;

    StartTrainClickListener(cn.bratania.majiaxian.fragment.questionnaire.NewUserQuestionnaireResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onNextClicked();
    }
}
