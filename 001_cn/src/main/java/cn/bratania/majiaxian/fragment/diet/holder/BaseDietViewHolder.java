/*
 * Abstract base for the diet list's ViewHolders: callers bind each holder to one entry and hand it
 * click and long-click listeners, and each subclass decides which of its views receive them.
 */
package cn.bratania.majiaxian.fragment.diet.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bratania.majiaxian.model.DailyDietInfo;

/**
 * 饮食栏目的ViewHolder基类
 */
public abstract class BaseDietViewHolder extends RecyclerView.ViewHolder {

    public BaseDietViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * holder与数据绑定
     *
     * @param info 数据
     */
    public abstract void bind(DailyDietInfo.DataEntity.InfosEntity info);


    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setLongClickListener(View.OnLongClickListener longClickListener);
}
