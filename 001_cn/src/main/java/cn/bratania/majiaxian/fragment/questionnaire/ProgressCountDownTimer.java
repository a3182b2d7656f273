/*
 * Drives the finish step's five-second animation for its owning fragment. It fills the bar and
 * cycles the description texts, and on completion advances the questionnaire activity and posts a
 * CoachEvent.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.os.CountDownTimer;

import cn.bratania.majiaxian.activity.QuestionnaireActivityNew;
import cn.bratania.majiaxian.d.Events;
import de.greenrobot.event.EventBus;

class ProgressCountDownTimer extends CountDownTimer {

    final cn.bratania.majiaxian.fragment.questionnaire.QuestionnaireFinishFragment owner;

    ProgressCountDownTimer(cn.bratania.majiaxian.fragment.questionnaire.QuestionnaireFinishFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time as progress on a 0 to 5000 scale, e.g. 3200 ms left gives 1800.
        owner.progressBar.setProgress(5000 - (int) millisUntilFinished);
        if (owner.options != null) {
            // Whole seconds left pick the text, from options.get(0) at 4000–4999 ms to
            // options.get(3) at 1000–1999 ms. Other values leave the text alone, so options needs
            // at least four entries.
            switch ((int) (millisUntilFinished / 1000)) {
                case 4:
                    owner.descriptionView.setText(owner.options.get(0));
                    break;
                case 3:
                    owner.descriptionView.setText(owner.options.get(1));
                    break;
                case 2:
                    owner.descriptionView.setText(owner.options.get(2));
                    break;
                case 1:
                    owner.descriptionView.setText(owner.options.get(3));
                    break;
            }
        }
    }

    @Override
    public void onFinish() {
        // Skipped when the fragment is detached; the host must be a QuestionnaireActivityNew, and
        // the CoachEvent is posted either way.
        if (owner.getActivity() != null) {
            owner.progressBar.setProgress(5000);
            ((QuestionnaireActivityNew) owner.getActivity()).onNextStepClick(null);
        }
        EventBus.getDefault().post(new Events.CoachEvent());
    }
}
