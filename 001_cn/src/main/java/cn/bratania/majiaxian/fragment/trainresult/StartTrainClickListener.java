/*
 * Forwards clicks on the start-train text view to the fragment's onStartTrainClick; onViewChanged
 * attaches it.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.view.View;

class StartTrainClickListener implements View.OnClickListener {
    final CourseFragmentGenerated fragment;

    StartTrainClickListener(CourseFragmentGenerated fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onStartTrainClick();
    }
}
