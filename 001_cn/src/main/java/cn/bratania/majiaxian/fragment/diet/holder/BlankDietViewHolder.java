/*
 * Holder for the empty state: its layout is shown as inflated, and bind and both listener setters
 * do nothing, so any entry, including null, and any listener are accepted and ignored.
 */
package cn.bratania.majiaxian.fragment.diet.holder;

import android.view.View;

import cn.bratania.majiaxian.model.DailyDietInfo;

/**
 * 没有数据时候的ViewHolder
 */
public class BlankDietViewHolder extends BaseDietViewHolder {

    public BlankDietViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DailyDietInfo.DataEntity.InfosEntity info) {

    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {

    }

    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {

    }
}
