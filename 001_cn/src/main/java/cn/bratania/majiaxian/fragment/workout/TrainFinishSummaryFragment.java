/*
 * Shows a finished workout's total duration, action count and calorie figure from the WorkoutInfo
 * argument in three text views once they are bound.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 训练完成总结
 */
@EFragment(R.layout.fragment_train_finish_summary)
public class TrainFinishSummaryFragment extends Fragment {

    @FragmentArg
    WorkoutInfo workoutInfo;

    @ViewById(R.id.durationTextView)
    TextView durationTextView;
    @ViewById(R.id.actionCountTextView)
    TextView actionCountTextView;
    @ViewById(R.id.calorieTextView)
    TextView calorieTextView;

    @AfterViews
    void showSummary() {
        // Duration is split as seconds: 125 gives 2 minutes and 5 seconds for
        // train_summary_duration.
        int minute = workoutInfo.getData().getDuration() / 60;
        int second = workoutInfo.getData().getDuration() % 60;
        durationTextView.setText(getString(R.string.train_summary_duration, minute, second));
        actionCountTextView.setText(getString(R.string.train_summary_action_count, workoutInfo.getData().getAction_amount()));
        // The calorie value is divided by 1000 before the unit text is appended.
        calorieTextView.setText(workoutInfo.getData().getCalorie() / 1000 + "大卡");
    }
}
