/*
 * Shows the questionnaire result as two groups of seven rows. One group gives each type's value,
 * level and bar, the other each type's percentage and bar. initViews collects the child views of
 * every row, labels them with typeNames and loads seven colors. setReports stores the data, and
 * renderReports fills the rows once the fragment becomes visible. The start button finishes the
 * activity, after either posting a DataEvent for a new user or opening the plan screen.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.model.CustomPlanResultInfo;
import cn.bratania.majiaxian.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.res.StringArrayRes;

@EFragment(R.layout.fragment_questionnaire_result)
public class QuestionnaireResultFragment extends BaseQuestionnaireFragment {

    /**
     * Color resources are looked up by this prefix plus the row index, e.g.
     * questionnaire_type_color_3 for row 3.
     */
    private static final String COLOR_KEY_PREFIX = "questionnaire_type_color_";

    @ViewsById({R.id.typeValueLayout_0, R.id.typeValueLayout_1, R.id.typeValueLayout_2, R.id.typeValueLayout_3,
            R.id.typeValueLayout_4, R.id.typeValueLayout_5, R.id.typeValueLayout_6})
    List<RelativeLayout> typeValueLayouts;

    List<TextView> typeNameViews;

    List<TextView> typeValueViews;

    List<ProgressBar> typeValueBars;

    List<TextView> levelViews;

    @ViewsById({R.id.typePercentLayout_0, R.id.typePercentLayout_1, R.id.typePercentLayout_2, R.id.typePercentLayout_3,
            R.id.typePercentLayout_4, R.id.typePercentLayout_5, R.id.typePercentLayout_6})
    List<LinearLayout> typePercentLayouts;

    List<TextView> typePercentNameViews;

    List<TextView> typePercentValueViews;

    List<ProgressBar> typePercentBars;

    private List<CustomPlanResultInfo.DataEntity.ReportEntity> reports;

    @StringArrayRes(R.array.questionnaire_type_values)
    String[] typeNames;

    @StringArrayRes(R.array.level_values)
    String[] levelNames;

    @FragmentArg
    boolean newUser;

    /**
     * One color per row, filled in initViews and used to tint both bars of that row.
     */
    private int[] colors;

    public QuestionnaireResultFragment() {
        super();
        colors = new int[7];
    }

    @AfterViews
    void initViews() {
        // Fresh lists on every run, so running again after view recreation keeps no views from the
        // old layout.
        typeNameViews = new ArrayList<>();
        typeValueViews = new ArrayList<>();
        typeValueBars = new ArrayList<>();
        levelViews = new ArrayList<>();
        typePercentNameViews = new ArrayList<>();
        typePercentValueViews = new ArrayList<>();
        typePercentBars = new ArrayList<>();
        for (RelativeLayout typeValueLayout : typeValueLayouts) {
            typeNameViews.add((TextView) typeValueLayout.findViewById(R.id.typeValueTypeTextView));
            typeValueViews.add((TextView) typeValueLayout.findViewById(R.id.typeValueValueTextView));
            typeValueBars.add((ProgressBar) typeValueLayout.findViewById(R.id.progressBar));
            levelViews.add((TextView) typeValueLayout.findViewById(R.id.levelTextView));
        }
        for (LinearLayout typePercentLayout : typePercentLayouts) {
            typePercentNameViews.add((TextView) typePercentLayout.findViewById(R.id.typePercentTypeTextView));
            typePercentValueViews.add((TextView) typePercentLayout.findViewById(R.id.typePercentValueTextView));
            typePercentBars.add((ProgressBar) typePercentLayout.findViewById(R.id.progressBar));
        }
        // typeNames must hold at least as many names as there are rows found.
        for (int i = 0; i < typeNameViews.size(); i++) {
            typeNameViews.get(i).setText(typeNames[i]);
        }
        for (int i = 0; i < typePercentNameViews.size(); i++) {
            typePercentNameViews.get(i).setText(typeNames[i]);
        }
        // Exactly seven colors are loaded, however many rows were found.
        for (int i = 0; i < 7; i++) {
            colors[i] = getResources().getColor(ScreenUtils.getResourceId(getActivity(), COLOR_KEY_PREFIX + i, "color",
                    getActivity().getPackageName()));
        }
    }

    @Click(R.id.startTrainTextView)
    void onNextClicked() {
        // Either branch ends by finishing the host activity.
        if (newUser) {
            EventBus.getDefault().post(new Events.DataEvent());
        } else {
            PlanActivity_.builder(getActivity()).start();
        }
        getActivity().finish();
    }

    @Override
    public boolean isFinishable() {
        return false;
    }

    /**
     * Only stores the list; nothing is drawn until renderReports runs when the fragment becomes
     * visible.
     */
    public void setReports(List<CustomPlanResultInfo.DataEntity.ReportEntity> reports) {
        this.reports = reports;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rendering waits until the page becomes visible, so setReports must be called before then
        // and the views must already be bound.
        if (isVisibleToUser) {
            renderReports();
        }
    }

    private void renderReports() {
        if (reports != null) {
            // The eight values are the x and y radii of the four corners, 5 px each.
            float[] roundRadius = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
            // Two decimals with no forced leading digit, e.g. 45.678 becomes "45.68" and 0.5
            // becomes ".50".
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            // Row i shows reports.get(i), so there must be no more reports than rows found.
            for (int i = 0; i < reports.size(); i++) {
                TextView valueTextView = typeValueViews.get(i);
                CustomPlanResultInfo.DataEntity.ReportEntity report = reports.get(i);
                ProgressBar progressBar = typeValueBars.get(i);
                valueTextView.setText(report.getValue() + "");
                levelViews.get(i).setText(levelLabel(report.getValue()));
                ShapeDrawable outShape = new ShapeDrawable(new RoundRectShape(roundRadius, null, null));
                outShape.getPaint().setColor(colors[i]);
                // Clipped from the left in proportion to the bar's level, so the colored part
                // grows with progress.
                ClipDrawable clipDrawable = new ClipDrawable(outShape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                progressBar.setProgressDrawable(clipDrawable);
                // The cast truncates, e.g. a percent of 45.9 sets progress 45.
                progressBar.setProgress((int) report.getPercent());
                progressBar.setBackgroundDrawable(getResources().getDrawable(R.color.questionnaire_type_value_progressbar_bg));


                TextView valueTextView1 = typePercentValueViews.get(i);
                ProgressBar progressBar1 = typePercentBars.get(i);
                valueTextView1.setText(decimalFormat.format(report.getLevel_percent()));
                ShapeDrawable outShape1 = new ShapeDrawable(new RectShape());
                outShape1.getPaint().setColor(colors[i]);
                ClipDrawable clipDrawable1 = new ClipDrawable(outShape1, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                progressBar1.setProgressDrawable(clipDrawable1);
                progressBar1.setProgress((int) report.getLevel_percent());
                progressBar1.setBackgroundDrawable(getResources().getDrawable(R.color.questionnaire_type_value_progressbar_bg));
            }
        }
    }

    /**
     * Below 3000 gives levelNames[0], 3000 to 5999 gives levelNames[1], and 6000 and above gives
     * levelNames[2]; e.g. 4500 maps to levelNames[1].
     */
    private String levelLabel(int value) {
        return value < 3000 ? levelNames[0] : (value < 6000 ? levelNames[1] : levelNames[2]);
    }
}
