/*
 * Fills the view lists that JobExerciseFragment works with and wires their listeners, using the
 * AndroidAnnotations view-change notifier. In onCreate it makes its own notifier current, creates
 * the four lists and registers itself, then restores the earlier notifier. Once the view exists,
 * onViewCreated fires that notifier, which runs onViewChanged to look up the job-type and
 * exercise-frequency rows and labels by id and then calls setupListeners. internalFindViewById
 * serves those lookups from the view kept between onCreateView and onDestroyView.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class QuestionnaireFragment

        extends JobExerciseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view that id lookups search; null before onCreateView and again after onDestroyView.
     */
    private View contentView_;

    /**
     * Per-fragment notifier; onViewChanged is registered on it so the view lookups run when
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this one is swapped in before
        // initLists registers the fragment and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initLists(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null when no view exists, which onViewChanged treats as a missing view and
        // skips.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view supplied by the parent class wins; the questionnaire layout is inflated only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_questionnaire_2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down so lookups after this point return null rather than
        // views from the old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }


    private void initLists(Bundle savedInstanceState) {
        jobTypeLayouts = new ArrayList<LinearLayout>();
        // Runs while this fragment's own notifier is current, so this registration is what links
        // onViewChanged to onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        exerciseTexts = new ArrayList<TextView>();
        exerciseLayouts = new ArrayList<LinearLayout>();
        jobTypeTexts = new ArrayList<TextView>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the parent's onViewCreated so the content view is set and the lookups in
        // onViewChanged can find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lists are cleared first so recreating the view replaces their entries instead of
        // appending a second set.
        jobTypeLayouts.clear();
        exerciseTexts.clear();
        exerciseLayouts.clear();
        jobTypeTexts.clear();
        // Each list is filled in id order 0 to 3 and ids that are not found are skipped; a missing
        // row shifts later entries down, for example a missing exerciseFrq_1 row puts
        // exerciseFrq_2 at position 1.
        LinearLayout temp0 = ((LinearLayout) hasViews.internalFindViewById(R.id.jobType_0_LinearLayout));
        if (temp0 != null) {
            jobTypeLayouts.add(temp0);
        }
        LinearLayout temp1 = ((LinearLayout) hasViews.internalFindViewById(R.id.jobType_1_LinearLayout));
        if (temp1 != null) {
            jobTypeLayouts.add(temp1);
        }
        LinearLayout temp2 = ((LinearLayout) hasViews.internalFindViewById(R.id.jobType_2_LinearLayout));
        if (temp2 != null) {
            jobTypeLayouts.add(temp2);
        }
        LinearLayout temp3 = ((LinearLayout) hasViews.internalFindViewById(R.id.jobType_3_LinearLayout));
        if (temp3 != null) {
            jobTypeLayouts.add(temp3);
        }
        TextView temp4 = ((TextView) hasViews.internalFindViewById(R.id.exerciseFrq_0_TextView));
        if (temp4 != null) {
            exerciseTexts.add(temp4);
        }
        TextView temp5 = ((TextView) hasViews.internalFindViewById(R.id.exerciseFrq_1_TextView));
        if (temp5 != null) {
            exerciseTexts.add(temp5);
        }
        TextView temp6 = ((TextView) hasViews.internalFindViewById(R.id.exerciseFrq_2_TextView));
        if (temp6 != null) {
            exerciseTexts.add(temp6);
        }
        TextView temp7 = ((TextView) hasViews.internalFindViewById(R.id.exerciseFrq_3_TextView));
        if (temp7 != null) {
            exerciseTexts.add(temp7);
        }
        LinearLayout temp8 = ((LinearLayout) hasViews.internalFindViewById(R.id.exerciseFrq_0_LinearLayout));
        if (temp8 != null) {
            exerciseLayouts.add(temp8);
        }
        LinearLayout temp9 = ((LinearLayout) hasViews.internalFindViewById(R.id.exerciseFrq_1_LinearLayout));
        if (temp9 != null) {
            exerciseLayouts.add(temp9);
        }
        LinearLayout temp10 = ((LinearLayout) hasViews.internalFindViewById(R.id.exerciseFrq_2_LinearLayout));
        if (temp10 != null) {
            exerciseLayouts.add(temp10);
        }
        LinearLayout temp11 = ((LinearLayout) hasViews.internalFindViewById(R.id.exerciseFrq_3_LinearLayout));
        if (temp11 != null) {
            exerciseLayouts.add(temp11);
        }
        TextView temp12 = ((TextView) hasViews.internalFindViewById(R.id.jobType_0_TextView));
        if (temp12 != null) {
            jobTypeTexts.add(temp12);
        }
        TextView temp13 = ((TextView) hasViews.internalFindViewById(R.id.jobType_1_TextView));
        if (temp13 != null) {
            jobTypeTexts.add(temp13);
        }
        TextView temp14 = ((TextView) hasViews.internalFindViewById(R.id.jobType_2_TextView));
        if (temp14 != null) {
            jobTypeTexts.add(temp14);
        }
        TextView temp15 = ((TextView) hasViews.internalFindViewById(R.id.jobType_3_TextView));
        if (temp15 != null) {
            jobTypeTexts.add(temp15);
        }
        // Listeners are attached only after all four lists are filled, since the click handling
        // reads them.
        setupListeners();
    }

    public static class Builder
            extends org.androidannotations.api.builder.FragmentBuilder<Builder, JobExerciseFragment> {

        @Override
        public JobExerciseFragment build() {
            // Creates the questionnaire subclass even though the builder's declared result type is
            // the parent class, and attaches the arguments collected by the builder.
            QuestionnaireFragment fragment_ = new QuestionnaireFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
