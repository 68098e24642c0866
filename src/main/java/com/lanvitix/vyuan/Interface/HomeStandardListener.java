/*
 * Adds a hook that receives a TabHost to update to the screen lifecycle steps and async request
 * callbacks that StandardListener also declares.
 */
package com.lanvitix.vyuan.Interface;

import android.widget.TabHost;

public interface HomeStandardListener extends AsyncTaskListeners{
	public void recvBundleData();
	public void selViewTemplate();
	public void processingServiceData();
	public void updateTabHost(TabHost host);
	public void CustomAdapter();
}
