/*
 * Handles taps on the owner's exercise-frequency rows as a single-choice group: the tapped row
 * becomes selected and its paired label gets a check drawable on its left, while the earlier row
 * and label are cleared. All selection state lives in the owner's fields, which this listener
 * reads and writes directly.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.view.View;
import android.widget.LinearLayout;

import cn.bratania.majiaxian.R;

class OptionClickListener implements View.OnClickListener{
    final JobExerciseFragment owner;
    OptionClickListener(JobExerciseFragment owner) {
        this.owner= owner;
    }

    @Override
    public void onClick(View view) {
        // Tapping the row that is already selected does nothing, so a choice cannot be cleared by
        // tapping it again.
        if(owner.selectedExerciseLayout != view)
        {
            if(owner.selectedExerciseLayout!=null)
            owner.selectedExerciseLayout.setSelected(false);
            if(owner.selectedExerciseText!=null)
            owner.selectedExerciseText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            owner.selectedExerciseLayout = (LinearLayout) view;
            owner.selectedExerciseLayout.setSelected(true);
            // The row's position is found by identity, and the label is then taken from
            // exerciseTexts at that same position, so both lists must hold their rows and labels
            // in matching order.
            for (int i = 0; i < owner.exerciseLayouts.size(); i++) {
                if(owner.selectedExerciseLayout  == owner.exerciseLayouts.get(i)){
                    owner.selectedExerciseIndex =  i;
                    break;
                }
            }
            owner.selectedExerciseText = owner.exerciseTexts.get(owner.selectedExerciseIndex);
            owner.selectedExerciseText.setCompoundDrawablesWithIntrinsicBounds(owner.getActivity().getResources().getDrawable(R.drawable.questionnaire_textview_checked), null, null, null);
        }
    }


}
