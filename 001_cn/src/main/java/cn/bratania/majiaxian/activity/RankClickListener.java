/*
 * Forwards every click on its view to the activity's onBackClicked, passing no view.
 */
package cn.bratania.majiaxian.activity;

import android.view.View;

class RankClickListener implements View.OnClickListener {
	final RankActivity_ activity;

	RankClickListener(final RankActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackClicked();
	}
}
