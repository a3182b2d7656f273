/*
 * Ties one ServiceStatusInfoEx to a list's item clicks: each click goes to the activity's
 * onServiceItemClick with that fixed object plus the usual parent, view, position and id.
 * Instances come from the static create factory because the constructor is private.
 */
package cn.bratania.majiaxian.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.bratania.majiaxian.model.ServiceStatusInfoEx;

final class ServiceStatusItemClickListener implements AdapterView.OnItemClickListener {
	private final PayResponseActivity activity;
	/**
	 * Fixed at construction, so every row reports this same object, not one looked up by position.
	 */
	private final ServiceStatusInfoEx serviceStatus;
	
	private ServiceStatusItemClickListener(final PayResponseActivity activity, final ServiceStatusInfoEx serviceStatus) {
		this.activity = activity;
		this.serviceStatus = serviceStatus;
	}

	public static AdapterView.OnItemClickListener create(final PayResponseActivity activity, final ServiceStatusInfoEx serviceStatus) {
		return new ServiceStatusItemClickListener(activity, serviceStatus);
	}

	/**
	  * Create a new OnItemClick listener that will simply call the ItemClick 
	  * method on the given activity.
	  */
	private static AdapterView.OnItemClickListener createCopy(final PayResponseActivity activity, final ServiceStatusInfoEx serviceStatus) {
		return new ServiceStatusItemClickListener(activity, serviceStatus);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.onServiceItemClick(serviceStatus, parent, view, position, id);
	}
}
