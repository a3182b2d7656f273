package cn.bratania.majiaxian.activity;

import android.view.View;

/**
 * Passes the clicked view to the activity's onKnowClicked. The constructor is private, so
 * instances come only from the static factory methods.
 */
final class ProcessGuidanceClickListener implements View.OnClickListener {
	private final ProcessGuidanceActivity activity;
	
	private ProcessGuidanceClickListener(final ProcessGuidanceActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(final ProcessGuidanceActivity activity) {
		return new ProcessGuidanceClickListener(activity);
	}

	/**
	  * Create a new OnClick listener that will simply call the Click 
	  * method on the given activity.
	  */
	private static View.OnClickListener createCopy(final ProcessGuidanceActivity activity) {
		return new ProcessGuidanceClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.onKnowClicked(view);
	}
}
