/*
 * Forwards each click on its view to the activity's onPayClicked, without passing which view was
 * clicked.
 */
package cn.bratania.majiaxian.activity;

import android.view.View;

class PayTypeSelectClickListener implements View.OnClickListener {
	final PayTypeSelectActivity_ activity;

	PayTypeSelectClickListener(final PayTypeSelectActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onPayClicked();
	}
}
