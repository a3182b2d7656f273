/*
 * Long-click handler that offers to cancel a sign on pass rows and diet photos by passing the
 * view's tagged entry to showCancelSignDialog.
 */
package cn.bratania.majiaxian.fragment.diet;

import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.DailyDietInfo;

class DietLongClickListener implements View.OnLongClickListener {
    final DietFragment fragment;

    DietLongClickListener(DietFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean consumed = false;
        switch (v.getId()) {
            case R.id.passItemRelativeLayout:
            case R.id.dietImageView:
                DailyDietInfo.DataEntity.InfosEntity info = (DailyDietInfo.DataEntity.InfosEntity) v.getTag();
                fragment.showCancelSignDialog(info);
                consumed = true;
                break;
        }
        // True only for those two views, so other long clicks stay unconsumed. The two views
        // report consumed even when no dialog appears.
        return consumed;
    }
}
