/*
 * Callback for an item's click and long click, given the view and its position.
 */
package cn.bratania.majiaxian.gallery;

import android.view.View;

public interface OnItemActionListener {

  public void onItemClick(View v, int position);

  public void onItemLongClick(View v, int position);

}
