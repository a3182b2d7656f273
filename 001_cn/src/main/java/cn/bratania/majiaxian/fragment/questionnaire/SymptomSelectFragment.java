/*
 * A questionnaire page offering six options, of which the user picks exactly one. setupOptions
 * clears any earlier choice and makes every option row clickable; onClick moves the selected state
 * and a check mark to the tapped row and stores its position. isFinishable reports whether a
 * position is stored, and getAnswerCode maps that position to the code sent onward.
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

@EFragment(R.layout.fragment_questionnaire_1)
public class SymptomSelectFragment extends BaseQuestionnaireFragment
		implements OnClickListener {

	@ViewsById({R.id.majiaxianLinearLayout, R.id.qiaotunLinearLayout, R.id.meixiongLinearLayout,
		R.id.shoutuiLinearLayout, R.id.shoushangbiLinearLayout, R.id.shouquanshengLinearLayout})
	List<LinearLayout> optionLayouts;
	@ViewsById({R.id.majiaxianTextView, R.id.qiaotunTextView, R.id.meixiongTextView,
		R.id.shoutuiTextView, R.id.shoushangbiTextView, R.id.shouquanshengTextView})
	List<TextView> optionTexts;

	LinearLayout selectedLayout;
	TextView selectedText;

	/**
	 * -1 means no option chosen; every valid position is 0 to 5.
	 */
	int selectedIndex = -1;

	@AfterViews
	void setupOptions() {
		// Resetting here also discards a choice made on a previous view when the views are
		// rebound.
		selectedIndex = -1;
		for (LinearLayout layout:optionLayouts) {
			layout.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		// Tapping the option already chosen returns early, leaving its check mark as is.
		if (selectedLayout == view)
			return;
		if (selectedLayout != null) {
			selectedLayout.setSelected(false);
		}
		if (selectedText != null) {
			selectedText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		view.setSelected(true);
		selectedLayout = (LinearLayout)view;
		// The position in optionLayouts is reused to pick the text in optionTexts, so both lists
		// must be in the same order.
		for (int i = 0; i < optionLayouts.size(); i++) {
			if (view == optionLayouts.get(i)) {
				selectedIndex = i;
				break;
			}
		}
		TextView text = optionTexts.get(selectedIndex);
		text.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources()
				.getDrawable(R.drawable.questionnaire_textview_checked), null, null, null);
		selectedText = text;
	}

	@Override
	public boolean isFinishable() {
		return selectedIndex >= 0;
	}

	public String getAnswerCode() {
		// Codes do not follow list order: positions 0 to 5 give 1, 4, 6, 2, 3 and 5, for example
		// the fourth row gives "2"; with no choice the result is an empty string.
		String answerCode = "";
		switch (selectedIndex) {
			case 0:
				answerCode = "1";
				break;
			case 1:
				answerCode = "4";
				break;
			case 2:
				answerCode = "6";
				break;
			case 3:
				answerCode = "2";
				break;
			case 4:
				answerCode = "3";
				break;
			case 5:
				answerCode = "5";
				break;
		}
		return answerCode;
	}
}
