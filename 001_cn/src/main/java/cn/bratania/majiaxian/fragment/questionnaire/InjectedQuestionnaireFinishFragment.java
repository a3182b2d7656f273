/*
 * Extends QuestionnaireFinishFragment with the view wiring its annotations describe. onCreate
 * registers this fragment with a private OnViewChangedNotifier. Once the view is created, that
 * notifier calls onViewChanged, which looks up the progress bar and description text view by id
 * and then runs initProgress. The builder creates instances that carry its arguments bundle.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedQuestionnaireFinishFragment extends QuestionnaireFinishFragment implements HasViews, OnViewChangedListener
{
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while attachHelper_ registers with it, and the
        // previous one is restored afterwards. That way the registration lands on this instance
        // and other notifiers are left as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        attachHelper_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        if (contentView_ == null) {
            // There is no view yet, or it has already been destroyed, so every lookup yields null.
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the finish layout itself when the parent class supplies no
            // view.
            contentView_ = inflater.inflate(R.layout.fragment_questionnaire_finish, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups after teardown return null instead of reaching the old
        // view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void attachHelper_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InjectedQuestionnaireFinishFragmentBuilder builder() {
        return new InjectedQuestionnaireFinishFragmentBuilder();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.progressDescTextView));
        {
            initProgress();
        }
    }

    public static class InjectedQuestionnaireFinishFragmentBuilder
            extends FragmentBuilder {

        public QuestionnaireFinishFragment build() {
            QuestionnaireFinishFragment fragment_ = new InjectedQuestionnaireFinishFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
