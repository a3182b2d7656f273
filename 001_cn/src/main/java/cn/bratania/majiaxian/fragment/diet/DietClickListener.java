/*
 * Single click handler for all diet rows. It records the clicked entry from the view's tag on the
 * fragment, then opens the recommendation, the pass dialog or the image picker depending on which
 * view was clicked.
 */
package cn.bratania.majiaxian.fragment.diet;

import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.DailyDietInfo;

class DietClickListener implements View.OnClickListener {
    final DietFragment fragment;

    DietClickListener(DietFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedInfo = (DailyDietInfo.DataEntity.InfosEntity) v.getTag();
        // Reset on every click, so only the same-meal button leaves it true for the pick that
        // follows.
        fragment.sameMode = false;
        switch (v.getId()) {
            case R.id.passItemRelativeLayout:
            case R.id.recommendDescLinearLayout:
            case R.id.recommendDietImageView:
                fragment.openRecommendFood(fragment.selectedInfo);
                break;
            case R.id.passLinearLayout:
                fragment.showPassDialog(fragment.selectedInfo);
                break;
            case R.id.uploadLinearLayout:
                fragment.pickImage();
                break;
            case R.id.sameLinearLayout:
                fragment.sameMode = true;
                fragment.pickImage();
                break;
            case R.id.dietImageView:
                // The photo itself reopens the picker only when compareToToday is 0.
                if (fragment.compareToToday == 0) {
                    fragment.pickImage();
                }
                break;
        }
    }
}
