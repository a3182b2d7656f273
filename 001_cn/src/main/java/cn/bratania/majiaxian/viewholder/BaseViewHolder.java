/*
 * Common base type for the feed and team row view holders; it only wraps the row view.
 */
package cn.bratania.majiaxian.viewholder;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

public abstract class BaseViewHolder extends UltimateRecyclerviewViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
