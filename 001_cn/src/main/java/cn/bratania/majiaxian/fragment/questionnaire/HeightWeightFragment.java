/*
 * A questionnaire page where the user picks a gender and sets height and weight by scrolling two
 * horizontal rulers. setupViews listens to both rulers, schedules an initial scroll and makes the
 * gender rows clickable. onScrolled turns each ruler's scroll offset into a value shown beside it,
 * and onClick keeps a single highlighted gender row with a check mark on its text. The getters
 * return the chosen values as strings, and isFinishable needs only a gender, since height and
 * weight always have defaults.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.utils.ScreenUtils;
import cn.bratania.majiaxian.view.ObservableHorizontalScrollView;
import cn.bratania.majiaxian.view.ObservableHorizontalScrollView.OnScrollListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.fragment_questionnaire_0)
public class HeightWeightFragment extends BaseQuestionnaireFragment
		implements OnClickListener, OnScrollListener {

	@ViewById(R.id.horizontalScrollView)
	ObservableHorizontalScrollView heightScrollView;

	@ViewById(R.id.weightRorizontalScrollView)
	ObservableHorizontalScrollView weightScrollView;

	@ViewsById({R.id.femaleLinearLayout, R.id.maleLinearLayout})
	List<LinearLayout> genderLayouts;

	@ViewsById({R.id.femaleTextView, R.id.maleTextView})
	List<TextView> genderTexts;

	@ViewById(R.id.heightTextView)
	TextView heightText;

	@ViewById(R.id.weightTextView)
	TextView weightText;

	LinearLayout selectedGenderLayout;
	TextView selectedGenderText;
	int selectedGenderIndex = -1;
	/**
	 * Defaults match the initial scroll: 900 dp gives 900/7 + 25 = 153 and 150 dp gives 150/7 + 25
	 * = 46, using integer division.
	 */
	int heightValue = 153;
	int weightValue = 46;

	@AfterViews
	void setupViews() {
		heightScrollView.setOnScrollListener(this);
		weightScrollView.setOnScrollListener(this);
		// The delay lets the scroll views lay out before they are asked to scroll; scrolling then
		// reaches onScrolled, which refreshes the displayed values.
		new Handler().postDelayed(new InitialScrollRunnable(this), 100);
		for (LinearLayout layout : genderLayouts)
			layout.setOnClickListener(this);
	}

	@Override
	public void onScrolled(View view, int scrollX) {
		switch (view.getId()) {
			case R.id.horizontalScrollView:
				// Every 7 dp of scroll is one unit above a floor of 25; for example a 350 dp
				// offset gives 350/7 + 25 = 75, and an unscrolled ruler gives 25.
				heightValue = ScreenUtils.pxToDp(getActivity(), scrollX) / 7 + 25;
				heightText.setText(heightValue + "");
				break;
			case R.id.weightRorizontalScrollView:
				weightValue = ScreenUtils.pxToDp(getActivity(), scrollX) / 7 + 25;
				weightText.setText(weightValue + "");
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// Tapping the row already selected does nothing, so the check mark is not removed and
		// redrawn.
		if (selectedGenderLayout == view)
			return;
		if (selectedGenderLayout != null) {
			selectedGenderLayout.setSelected(false);
		}
		if (selectedGenderText != null) {
			selectedGenderText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		selectedGenderLayout = (LinearLayout)view;
		selectedGenderLayout.setSelected(true);
		// The index is the row's position in genderLayouts, and the same position picks the
		// matching text in genderTexts, so both lists must share one order.
		for (int i = 0; i < genderLayouts.size(); i++) {
			if (genderLayouts.get(i) == view) {
				selectedGenderIndex = i;
				break;
			}
		}
		selectedGenderText = genderTexts.get(selectedGenderIndex);
		selectedGenderText.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources()
				.getDrawable(R.drawable.questionnaire_textview_checked), null, null, null);
	}

	@Override
	public boolean isFinishable() {
		return selectedGenderIndex >= 0;
	}

	public String getGender() {
		// Sends position plus one: "1" for the first row, "2" for the second, and "0" if no row
		// was chosen yet.
		return "" + (selectedGenderIndex + 1);
	}

	public String getHeightValue() {
		return heightValue + "";
	}

	public String getWeightValue() {
		return weightValue + "";
	}
}
