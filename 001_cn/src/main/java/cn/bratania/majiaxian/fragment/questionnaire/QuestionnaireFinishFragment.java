/*
 * Finish step of the questionnaire: a progress bar and description text animated by a
 * ProgressCountDownTimer over five seconds. The texts come from setOptions, and startTimer begins
 * the animation.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_questionnaire_finish)
public class QuestionnaireFinishFragment extends BaseQuestionnaireFragment {

    @ViewById(R.id.progressBar)
    ProgressBar progressBar;

    @ViewById(R.id.progressDescTextView)
    TextView descriptionView;

    List<String> options;

    CountDownTimer timer;

    public QuestionnaireFinishFragment() {
        super();
        // 5000 ms in total with 100 ms ticks, matching the bar maximum set in initProgress.
        timer = new ProgressCountDownTimer(this, 5000, 100);
    }

    @AfterViews
    void initProgress() {
        progressBar.setMax(5000);
        progressBar.setProgress(0);
    }

    @Override
    public boolean isFinishable() {
        return true;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    /**
     * Requires the view to be bound, since descriptionView is null until then.
     */
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void startTimer() {
        timer.start();
    }

}
