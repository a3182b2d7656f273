/*
 * Holds a title and a description TextView found in the item view; bind and both listener setters
 * do nothing, so its text is set only through the two public fields by whoever holds the holder.
 */
package cn.bratania.majiaxian.fragment.diet.holder;

import android.view.View;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.DailyDietInfo;

/**
 * 由标题和描述组成
 */
public class TitleDescViewHolder extends BaseDietViewHolder {

    public TextView titleTextView;
    public TextView descTextView;

    public TitleDescViewHolder(View itemView) {
        super(itemView);
        titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        descTextView = (TextView) itemView.findViewById(R.id.descTextView);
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
