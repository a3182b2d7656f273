/*
 * Concrete HeightWeightFragment that binds its fields to the inflated layout and then runs
 * setupViews. onCreate registers this fragment on its own notifier and prepares the two gender
 * lists; onCreateView stores the root view; onViewCreated fires the notifier, so onViewChanged
 * looks up each view through internalFindViewById, fills the lists in a fixed order and calls
 * setupViews. onDestroyView clears the root, after which lookups return null. The nested builder
 * only attaches an argument bundle, since this page takes no arguments.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.ObservableHorizontalScrollView;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeightWeightFragmentImpl extends HeightWeightFragment implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is replaced only while init_ and super.onCreate run, so init_'s
        // registration lands on this fragment's notifier and the earlier one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static HeightWeightFragmentBuilder newBuilder() {
        return new HeightWeightFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view from the base class is kept if present; otherwise the questionnaire layout is
        // inflated without attaching it to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_questionnaire_0, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root stops later lookups from touching the destroyed view hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // The lists are created here, before any view exists, so onViewChanged can clear and
        // refill them each time the view is rebuilt.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        genderTexts = new ArrayList<TextView>();
        genderLayouts = new ArrayList<LinearLayout>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the superclass call ensures the root is ready, so the lookups in
        // onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class HeightWeightFragmentBuilder
            extends
            FragmentBuilder<HeightWeightFragmentBuilder, HeightWeightFragment>
    {

        @Override
        public HeightWeightFragment build() {
            HeightWeightFragmentImpl fragment_ = new HeightWeightFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Clearing avoids keeping views from an earlier view hierarchy when the fragment's view is
        // recreated.
        genderTexts.clear();
        genderLayouts.clear();
        heightScrollView = ((ObservableHorizontalScrollView) hasViews
                .internalFindViewById(R.id.horizontalScrollView));
        heightText = ((TextView) hasViews.internalFindViewById(R.id.heightTextView));
        weightScrollView = ((ObservableHorizontalScrollView) hasViews
                .internalFindViewById(R.id.weightRorizontalScrollView));
        weightText = ((TextView) hasViews.internalFindViewById(R.id.weightTextView));

        // TextView:genderTexts
        View view_femaleTextView = hasViews.internalFindViewById(R.id.femaleTextView);
        // Female entries are added before male ones in both lists, so index 0 is the female row
        // and text and index 1 the male, which getGender turns into "1" and "2".
        if (view_femaleTextView != null) {
            genderTexts.add((TextView) view_femaleTextView);
        }

        // TextView:genderTexts
        View view_maleTextView = hasViews.internalFindViewById(R.id.maleTextView);
        if (view_maleTextView != null) {
            genderTexts.add((TextView) view_maleTextView);
        }

        // LinearLayout:genderLayouts
        View view_femaleLinearLayout = hasViews.internalFindViewById(R.id.femaleLinearLayout);
        if (view_femaleLinearLayout != null) {
            genderLayouts.add((LinearLayout) view_femaleLinearLayout);
        }

        // LinearLayout:genderLayouts
        View view_maleLinearLayout = hasViews.internalFindViewById(R.id.maleLinearLayout);
        if (view_maleLinearLayout != null) {
            genderLayouts.add((LinearLayout) view_maleLinearLayout);
        }

        // setupViews runs only after every field is bound, since it installs listeners on the
        // scroll views and gender rows found above.
        setupViews();
    }
}
