/*
 * Supplies BaseRestFragment with the prepare layout, the add-time title and the
 * max_prepare_duration hint; all countdown and video behaviour is inherited.
 */
package cn.bratania.majiaxian.fragment.workout.train;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

public class PrepareFragment extends BaseRestFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_train_prepare;
    }

    @Override
    public String getAddTimeTitle() {
        return getString(R.string.rest_add_time_title);
    }

    @Override
    public String getMaxTimeHint() {
        return getString(R.string.max_prepare_duration);
    }

    /**
     * The argument keys must match the ones BaseRestFragment.onCreate reads.
     */
    public static Fragment newInstance(WorkoutInfo trainInfo, int startActionIndex) {
        Bundle args = new Bundle();
        args.putSerializable("workout", trainInfo);
        args.putInt("startActionIndex", startActionIndex);
        PrepareFragment fragment = new PrepareFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
