/*
 * Hooks an activity implements for receiving bundle data, building its views, handling service
 * data and setting up adapters, on top of the async request callbacks.
 */
package com.lanvitix.vyuan.Interface;

public interface StandardListener extends AsyncTaskListeners{
	public void recvBundleData();
	public void selViewTemplate();
	public void processingServiceData();
	public void CustomAdapter();
}
