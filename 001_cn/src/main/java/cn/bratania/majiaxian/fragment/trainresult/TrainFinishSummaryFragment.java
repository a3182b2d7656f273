/*
 * Fills three summary TextViews (duration, action count and calorie value) from the workoutInfo
 * fragment argument once the views are bound.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment(R.layout.fragment_train_finish_summary)
public class TrainFinishSummaryFragment extends Fragment {

    @ViewById(R.id.actionCountTextView)
    TextView actionCountText;

    @ViewById(R.id.durationTextView)
    TextView durationText;

    @ViewById(R.id.calorieTextView)
    TextView calorieText;

    @FragmentArg
    WorkoutInfo workoutInfo;

    @org.androidannotations.annotations.AfterViews
    void showSummary() {
        // Division and remainder by 60 split the total; for example, 125 gives 2 and 5.
        int min = workoutInfo.getData().getDuration() / 60;
        int seconds = workoutInfo.getData().getDuration() % 60;
        durationText.setText(getString(R.string.train_summary_duration, min, seconds));
        actionCountText.setText(getString(R.string.train_summary_action_count, workoutInfo.getData().getAction_amount()));
        // Integer division drops the remainder, so 2500 shows as "2"; joining with "" passes text,
        // so the value is never read as a resource id.
        calorieText.setText("" + workoutInfo.getData().getCalorie() / 1000);
    }
}
