/*
 * Answers the resume dialog from CourseFragment. Continuing starts training at the action after
 * the saved index (a saved 3 starts at 4). Restarting starts at 0 and also stores 0 as the saved
 * index.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import cn.bratania.majiaxian.activity.TrainActivity;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;

class ResumeTrainCallback extends MaterialDialog.ButtonCallback {
    final CourseFragment fragment;
    /**
     * Last saved action index, not the index to start from.
     */
    final int startIndex;

    ResumeTrainCallback(CourseFragment fragment, int startIndex) {
        this.fragment = fragment;
        this.startIndex = startIndex;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {//继续训练
        TrainActivity.start(fragment.getActivity(), fragment.workoutInfo, fragment.isMajiaxianCourseDetail, startIndex + 1);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {//重新训练
        TrainActivity.start(fragment.getActivity(), fragment.workoutInfo, fragment.isMajiaxianCourseDetail, 0);
        PreferenceUtil.putInt(fragment.getActivity(), "workoutCurrentActionIndex", 0);
    }
}
