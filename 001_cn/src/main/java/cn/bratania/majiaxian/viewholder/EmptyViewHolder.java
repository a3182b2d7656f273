/*
 * Placeholder row holder that wraps a view and binds no data.
 */
package cn.bratania.majiaxian.viewholder;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder {
	public EmptyViewHolder(View itemView) {
		super(itemView);
	}
}
