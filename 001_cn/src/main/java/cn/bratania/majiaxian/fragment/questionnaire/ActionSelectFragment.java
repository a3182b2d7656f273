/*
 * A questionnaire page that shows one action name and six candidate images, and lets the user pick
 * exactly one of them. Arguments supply the name, the page number and a drawable base name; once
 * views exist, populateViews writes the label and loads each image's background by building a
 * resource name from that base. Each image click moves a selection marker to the tapped image and
 * records its position, which isFinishable and getSelectedIndex then report.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.fragment_questionnaire_3)
public class ActionSelectFragment extends BaseQuestionnaireFragment {

	@ViewById(R.id.nextStepTextView)
	TextView nextStepText;

	@ViewById(R.id.actionNameTextView)
	TextView actionNameText;

	@ViewsById({R.id.imageView_0, R.id.imageView_1, R.id.imageView_2, R.id.imageView_3,
		R.id.imageView_4, R.id.imageView_5})
	List<ImageView> actionImages;

	@FragmentArg
	String actionName;

	@FragmentArg
	int pageIndex;

	@FragmentArg
	String actionImageBaseName;

    /**
     * Stays -1 until the first image click, so isFinishable is false while nothing has been
     * picked.
     */
    private int selectedIndex = -1;

	private ImageView selectedImage;

	@Override
	public boolean isFinishable() {
		return selectedIndex > -1;
	}

	@AfterViews
	void populateViews() {
		// With pageIndex 3 the counter reads "(3/6)"; the total of 6 is fixed here, not read from
		// arguments.
		nextStepText.setText("下一步(" + pageIndex + "/6" + ")");
		actionNameText.setText(actionName);
		for (int i = 0; i < actionImages.size(); i++) {
			// Background names are the base name plus "_" and the list position, so image 2 gets
			// "<base>_2"; the list order from the view bindings therefore decides which picture
			// each slot shows.
			actionImages.get(i).setBackgroundResource(ScreenUtils.getResourceId(getActivity(), actionImageBaseName + "_" + i,
					"drawable", getActivity().getPackageName()));
		}
	}

	@Click({R.id.imageView_0, R.id.imageView_1, R.id.imageView_2, R.id.imageView_3,
		R.id.imageView_4, R.id.imageView_5})
	void onActionImageClick(View view) {
		// Only one marker is visible at a time: the previous image loses its foreground drawable
		// before the new one gets the marker, while its background picture stays.
		if (selectedImage != null) {
			selectedImage.setImageDrawable(null);
		}
		((ImageView) view).setImageResource(R.drawable.action_selected);
		selectedImage = (ImageView)view;

		// The index comes from the view id, not from the list position, so it stays right even if
		// a view was missing when actionImages was filled.
		switch (view.getId()) {
			case R.id.imageView_0:
				selectedIndex = 0;
				break;
			case R.id.imageView_1:
				selectedIndex = 1;
				break;
			case R.id.imageView_2:
				selectedIndex = 2;
				break;
			case R.id.imageView_3:
				selectedIndex = 3;
				break;
			case R.id.imageView_4:
				selectedIndex = 4;
				break;
			case R.id.imageView_5:
				selectedIndex = 5;
				break;
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
