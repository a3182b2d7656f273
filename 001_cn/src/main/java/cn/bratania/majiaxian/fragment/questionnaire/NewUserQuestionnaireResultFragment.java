/*
 * Extends QuestionnaireResultFragment with the setup its annotations describe. At onCreate, init_
 * creates the two row lists, registers for view-change notice, loads the type and level name
 * arrays from resources and reads the newUser flag. Once the view exists, onViewChanged refills
 * the row lists from the seven value-row ids and seven percent-row ids. It then hooks the start
 * button to onNextClicked through StartTrainClickListener, and only after that calls initViews,
 * which reads those lists. The builder stores newUser under the same key that readArguments reads.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bratania.majiaxian.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserQuestionnaireResultFragment extends QuestionnaireResultFragment implements HasViews, OnViewChangedListener
{
    /**
     * Argument key for the newUser flag; the builder's setNewUser writes under the same literal,
     * so the two must stay equal.
     */
    public static final String ARG_IS_NEW_USER = "isNewUser";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in the private notifier around init_ makes the registerOnViewChangedListener
        // call inside it attach to this instance; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the result layout itself when the parent class returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_questionnaire_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups after teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // This runs inside onCreate, so getActivity() must already be non-null for the resource
        // lookups below.
        typeValueLayouts = new ArrayList<RelativeLayout>();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        typePercentLayouts = new ArrayList<LinearLayout>();
        Resources resources_ = this.getActivity().getResources();
        levelNames = resources_.getStringArray(R.array.level_values);
        typeNames = resources_.getStringArray(R.array.questionnaire_type_values);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listeners registered with this instance's notifier, which in
        // this code is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewUserQuestionnaireResultFragmentBuilder builder() {
        return new NewUserQuestionnaireResultFragmentBuilder();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Both lists are emptied first, so a view recreated after onDestroyView does not append a
        // second set of rows.
        typeValueLayouts.clear();
        typePercentLayouts.clear();
        RelativeLayout tempTypeValueLayout;
        // Rows are appended in id order 0 to 6, and a missing id is simply skipped. List index i
        // is therefore the i-th row found, and initViews and renderReports pair that index with
        // typeNames[i], colors[i] and reports.get(i).
        if (((tempTypeValueLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.typeValueLayout_0))) != null)) {
            typeValueLayouts.add(tempTypeValueLayout);
        }
        LinearLayout tempTypePercentLayout;
        if (((tempTypePercentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.typePercentLayout_0))) != null)) {
            typePercentLayouts.add(tempTypePercentLayout);
        }
        RelativeLayout tempTypeValueLayout_;
        if (((tempTypeValueLayout_ = ((RelativeLayout) hasViews.internalFindViewById(R.id.typeValueLayout_1))) != null)) {
            typeValueLayouts.add(tempTypeValueLayout_);
        }
        LinearLayout tempTypePercentLayout_;
        if (((tempTypePercentLayout_ = ((LinearLayout) hasViews.internalFindViewById(R.id.typePercentLayout_1))) != null)) {
            typePercentLayouts.add(tempTypePercentLayout_);
        }
        RelativeLayout tempTypeValueLayout__;
        if (((tempTypeValueLayout__ = ((RelativeLayout) hasViews.internalFindViewById(R.id.typeValueLayout_2))) != null)) {
            typeValueLayouts.add(tempTypeValueLayout__);
        }
        LinearLayout tempTypePercentLayout__;
        if (((tempTypePercentLayout__ = ((LinearLayout) hasViews.internalFindViewById(R.id.typePercentLayout_2))) != null)) {
            typePercentLayouts.add(tempTypePercentLayout__);
        }
        RelativeLayout tempTypeValueLayout___;
        if (((tempTypeValueLayout___ = ((RelativeLayout) hasViews.internalFindViewById(R.id.typeValueLayout_3))) != null)) {
            typeValueLayouts.add(tempTypeValueLayout___);
        }
        LinearLayout tempTypePercentLayout___;
        if (((tempTypePercentLayout___ = ((LinearLayout) hasViews.internalFindViewById(R.id.typePercentLayout_3))) != null)) {
            typePercentLayouts.add(tempTypePercentLayout___);
        }
        RelativeLayout tempTypeValueLayout____;
        if (((tempTypeValueLayout____ = ((RelativeLayout) hasViews.internalFindViewById(R.id.typeValueLayout_4))) != null)) {
            typeValueLayouts.add(tempTypeValueLayout____);
        }
        LinearLayout tempTypePercentLayout____;
        if (((tempTypePercentLayout____ = ((LinearLayout) hasViews.internalFindViewById(R.id.typePercentLayout_4))) != null)) {
            typePercentLayouts.add(tempTypePercentLayout____);
        }
        RelativeLayout tempTypeValueLayout_____;
        if (((tempTypeValueLayout_____ = ((RelativeLayout) hasViews.internalFindViewById(R.id.typeValueLayout_5))) != null)) {
            typeValueLayouts.add(tempTypeValueLayout_____);
        }
        LinearLayout tempTypePercentLayout_____;
        if (((tempTypePercentLayout_____ = ((LinearLayout) hasViews.internalFindViewById(R.id.typePercentLayout_5))) != null)) {
            typePercentLayouts.add(tempTypePercentLayout_____);
        }
        RelativeLayout tempTypeValueLayout______;
        if (((tempTypeValueLayout______ = ((RelativeLayout) hasViews.internalFindViewById(R.id.typeValueLayout_6))) != null)) {
            typeValueLayouts.add(tempTypeValueLayout______);
        }
        LinearLayout tempTypePercentLayout______;
        if (((tempTypePercentLayout______ = ((LinearLayout) hasViews.internalFindViewById(R.id.typePercentLayout_6))) != null)) {
            typePercentLayouts.add(tempTypePercentLayout______);
        }
        View removed_view_;
        // A start button found in the layout gets a listener that forwards to onNextClicked;
        // without the button, no click handling is set.
        if ((((removed_view_ = hasViews.internalFindViewById(R.id.startTrainTextView))) != null)) {
            removed_view_.setOnClickListener(new StartTrainClickListener(this));
        }
        // Comes last because initViews walks the row lists filled just above.
        initViews();
    }

    /**
     * Leaves newUser at its default false when there are no arguments or the key is absent.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_IS_NEW_USER)) {
                newUser = args.getBoolean(ARG_IS_NEW_USER);
            }
        }
    }

    public static class NewUserQuestionnaireResultFragmentBuilder
            extends FragmentBuilder {

        /**
         * The declared return type is the base class, but the instance is this subclass carrying
         * the builder's bundle.
         */
        public QuestionnaireResultFragment build() {
            NewUserQuestionnaireResultFragment fragment_ = new NewUserQuestionnaireResultFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chainable; e.g. builder().setNewUser(true).build() gives a fragment whose readArguments
         * sets newUser to true.
         */
        public NewUserQuestionnaireResultFragmentBuilder setNewUser(boolean newUser) {
            args.putBoolean("isNewUser", newUser);
            return this;
        }
    }
}
