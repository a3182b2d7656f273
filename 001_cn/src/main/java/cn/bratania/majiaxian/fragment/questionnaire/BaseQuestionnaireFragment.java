/*
 * Base for questionnaire steps; each step must answer isFinishable.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import android.support.v4.app.Fragment;

public abstract class BaseQuestionnaireFragment extends Fragment {

    public abstract boolean isFinishable();
}
