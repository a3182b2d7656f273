/*
 * Extends the base rest screen with a panel naming the previous action and an easy/hard pair of
 * check boxes. On finishing the rest it writes to the record whose id the host TrainActivity holds
 * the rest time measured from showAction and the chosen relax level, then calls
 * RecordService.start. The host activity must be a TrainActivity, since it is cast to one both for
 * the previous action and for the record id.
 */
package cn.bratania.majiaxian.fragment.workout.train;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.TrainActivity;
import cn.bratania.majiaxian.db.RecordDbHelper;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity;
import cn.bratania.majiaxian.service.RecordService;

public class RestFragment extends BaseRestFragment {

    private static final String TAG = "RestFragment";

    private CheckBox easyCheckBox, hardCheckBox;
    private TextView indexView, partAndNameView2;

    private long startTime;

    /**
     * Cached like the base rootView so the extra lookups and listener bindings run only once.
     */
    private View preRootView;

    public static Fragment newInstance(WorkoutInfo trainInfo, int startActionIndex) {
        Bundle args = new Bundle();
        args.putSerializable("workout", trainInfo);
        args.putInt("startActionIndex", startActionIndex);
        RestFragment restFragment = new RestFragment();
        restFragment.setArguments(args);
        return restFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_train_rest;
    }

    @Override
    public  String getAddTimeTitle() {
        return getString(R.string.rest_add_time_title);
    }

    @Override
    public String getMaxTimeHint() {
        return getString(R.string.max_rest_duration);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (preRootView != null) {
            return preRootView;
        }
        // The base class inflates the layout and binds the shared views before the preAction block
        // is looked up.
        preRootView = super.onCreateView(inflater, container, savedInstanceState);

        // The preAction block reuses the ids of the nextAction block, so lookups are scoped to it.
        View preActionView = preRootView.findViewById(R.id.preAction);
        partAndNameView2 = (TextView) preActionView.findViewById(R.id.partAndNameTextView);
        indexView = (TextView) preActionView.findViewById(R.id.actionIndexTextView);
        indexView.setText(getString(R.string.pre_action));

        easyCheckBox = (CheckBox) preRootView.findViewById(R.id.easyLevelRadioButton);
        hardCheckBox = (CheckBox) preRootView.findViewById(R.id.hardLevelRadioButton);
        // These clicks reach onClick below, which first runs the base switch; that switch has no
        // case for these ids.
        easyCheckBox.setOnClickListener(this);
        hardCheckBox.setOnClickListener(this);


        return preRootView;
    }

    @Override
    protected void countActions() {
        super.countActions();
        // Called from the base onActivityCreated after the views exist, so partAndNameView2 is
        // already bound; it shows the action at startActionIndex - 1.
        CourseActionsEntity preAction = ((TrainActivity) getActivity()).getCourseAction(startActionIndex - 1);
        partAndNameView2.setText(preAction.getPart() + " : " + preAction.getAction_name());
    }

    @Override
    public void showAction() {
        // The timestamp is taken before the base starts the rest so the stored rest time covers
        // all of it.
        startTime = System.currentTimeMillis();
        super.showAction();
    }

    @Override
    public void finishRest() {
        // The base stops the video and notifies the listener before the record is updated.
        super.finishRest();
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, and then nothing is written.
        if (activity != null) {
            int courseId = ((TrainActivity) activity).getRecordId();
            // An id of 0 means the training screen has saved no record yet, so there is nothing to
            // update.
            if (courseId != 0) {
                try {
                    RecordDbHelper.getInstance(MainApplication.getInstance())
                            .updateRestTime(courseId, System.currentTimeMillis() - startTime);
                    RecordDbHelper.getInstance(MainApplication.getInstance())
                            .updateRelaxLevel(courseId, getRelaxLevel());
                    RecordService.start();
                } catch (Exception e) {
                    Log.e(TAG, "update record error");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns 2 for easy, 1 for hard and 0 when neither is checked; easy wins if both were
     * checked.
     */
    private int getRelaxLevel() {
        int relaxLevel = 0;
        if (easyCheckBox.isChecked()) {
            relaxLevel = 2;
        } else if (hardCheckBox.isChecked()) {
            relaxLevel = 1;
        }
        return relaxLevel;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.easyLevelRadioButton:
                // Unchecking the other box keeps at most one level selected.
                hardCheckBox.setChecked(false);
                break;
            case R.id.hardLevelRadioButton:
                easyCheckBox.setChecked(false);
                break;
        }
    }
}
