/*
 * Handles clicks on the job-type rows of a JobExerciseFragment by editing that fragment's
 * selection fields directly. A tap on a new row clears the old row's selected state and check
 * mark, selects the tapped row, finds its position in jobTypeLayouts and puts the check mark on
 * the text at that same position.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.view.View;
import android.widget.LinearLayout;

import cn.bratania.majiaxian.R;

class JobTypeClickListener implements android.view.View.OnClickListener {
  final JobExerciseFragment fragment;
  
  JobTypeClickListener(JobExerciseFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    // A repeat tap on the current row skips all work, leaving the selection unchanged.
    if (this.fragment.selectedJobLayout != v) {
      if (this.fragment.selectedJobLayout != null) {
        this.fragment.selectedJobLayout.setSelected(false);
      }
      if (this.fragment.selectedJobText != null) {
        this.fragment.selectedJobText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
      this.fragment.selectedJobLayout = (LinearLayout)v;
      this.fragment.selectedJobLayout.setSelected(true);
      // The position found here becomes selectedJobIndex, which isFinishable and getJobTypeIndex
      // read later.
      for (int i = 0; i < this.fragment.jobTypeLayouts.size(); i++) {
        if (this.fragment.selectedJobLayout == this.fragment.jobTypeLayouts.get(i)) {
          this.fragment.selectedJobIndex = i;
          break;
        }
      }
      // Relies on jobTypeTexts listing the texts in the same order as jobTypeLayouts, so the check
      // mark lands next to the tapped row.
      this.fragment.selectedJobText = this.fragment.jobTypeTexts.get(this.fragment.selectedJobIndex);
      this.fragment.selectedJobText.setCompoundDrawablesWithIntrinsicBounds(this.fragment.getActivity().getResources().getDrawable(R.drawable.questionnaire_textview_checked), null, null, null);
    }
  }
}
