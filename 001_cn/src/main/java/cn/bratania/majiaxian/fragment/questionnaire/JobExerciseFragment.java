/*
 * A questionnaire page with two independent single-choice groups: four job types and four exercise
 * frequencies. setupListeners resets both selections to none and attaches one shared listener per
 * group; each listener moves the selected state and a check mark to the tapped row and stores its
 * position. isFinishable requires both groups to have an answer, and the getters turn the stored
 * positions into the string codes sent onward.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.fragment_questionnaire_2)
public class JobExerciseFragment extends BaseQuestionnaireFragment {

	@ViewsById( {R.id.jobType_0_LinearLayout,
			R.id.jobType_1_LinearLayout, R.id.jobType_2_LinearLayout,
			R.id.jobType_3_LinearLayout})
	List<LinearLayout> jobTypeLayouts;

	@ViewsById( {R.id.jobType_0_TextView,
			R.id.jobType_1_TextView, R.id.jobType_2_TextView, R.id.jobType_3_TextView})
	List<TextView> jobTypeTexts;

	@ViewsById( {R.id.exerciseFrq_0_LinearLayout,
			R.id.exerciseFrq_1_LinearLayout, R.id.exerciseFrq_2_LinearLayout,
			R.id.exerciseFrq_3_LinearLayout})
	List<LinearLayout> exerciseLayouts;

	@ViewsById( {R.id.exerciseFrq_0_TextView,
			R.id.exerciseFrq_1_TextView, R.id.exerciseFrq_2_TextView, R.id.exerciseFrq_3_TextView})
	List<TextView> exerciseTexts;

	LinearLayout selectedJobLayout, selectedExerciseLayout;
	TextView selectedJobText, selectedExerciseText;

	/**
	 * Both indices start at int's default 0 and only become -1 in setupListeners; until then
	 * isFinishable would report true.
	 */
	int selectedJobIndex;
	int selectedExerciseIndex;

	/**
	 * The job group's click handling lives in a separate class that reads and writes this
	 * fragment's fields directly.
	 */
	OnClickListener jobTypeClickListener = new JobTypeClickListener(this);

	OnClickListener exerciseClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicking the row that is already selected is ignored, so its check mark stays in
			// place.
			if (selectedExerciseLayout == v)
				return;
			if (selectedExerciseLayout != null) {
				selectedExerciseLayout.setSelected(false);
			}
			if (selectedExerciseText != null) {
				selectedExerciseText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			selectedExerciseLayout = (LinearLayout)v;
			selectedExerciseLayout.setSelected(true);
			// The row's position in exerciseLayouts also picks its text from exerciseTexts, so
			// both lists must keep the same order.
			for (int i = 0; i < exerciseLayouts.size(); i++) {
				if (selectedExerciseLayout == exerciseLayouts.get(i)) {
					selectedExerciseIndex = i;
					break;
				}
			}
			selectedExerciseText = exerciseTexts.get(selectedExerciseIndex);
			selectedExerciseText.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources()
					.getDrawable(R.drawable.questionnaire_textview_checked), null, null, null);
		}

	};

	@AfterViews
	void setupListeners() {
		// Resetting here clears any answer each time the views are rebound.
		selectedExerciseIndex = -1;
		selectedJobIndex = -1;
		for (int i = 0; i < jobTypeLayouts.size(); i++)
			jobTypeLayouts.get(i).setOnClickListener(jobTypeClickListener);
		for (int i = 0; i < exerciseLayouts.size(); i++)
			exerciseLayouts.get(i).setOnClickListener(exerciseClickListener);
	}

	@Override
	public boolean isFinishable() {
		return selectedJobIndex >= 0 && selectedExerciseIndex >= 0;
	}

	public String getJobTypeIndex() {
		// Sends the job position plus one, so the first row is "1" and "0" means nothing was
		// chosen.
		return "" + (selectedJobIndex + 1);
	}

	public String getExerciseFrequencyCode() {
		// Rows map to codes 0, 3, 6 and 7 in order; with no row chosen the index is -1 and the
		// result stays null.
		String frequencyCode = null;
		switch (selectedExerciseIndex) {
			case 0: frequencyCode = "0"; break;
			case 1: frequencyCode = "3"; break;
			case 2: frequencyCode = "6"; break;
			case 3: frequencyCode = "7"; break;
		}
		return frequencyCode;
	}
}
