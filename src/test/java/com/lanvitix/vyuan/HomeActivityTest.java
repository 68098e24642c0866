/*
 * Checks the tab behaviour of HomeActivity and the dialog shown when it starts without a network.
 */
package com.lanvitix.vyuan;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.lanvitix.vyuan.Screens.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@Test
	public void startsOnHomeTabAndShowsUserCenterOnTheOtherTab() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		idle(0);
		FragmentManager fm = home.getSupportFragmentManager();
		// Only the home fragment exists at start: tab "1" is added on first choice, not up front.
		// With the default network present, no dialog appears.
		assertTrue(fm.findFragmentByTag("0").isVisible());
		assertNull(fm.findFragmentByTag("1"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		idle(0);
		assertTrue(fm.findFragmentByTag("1").isVisible());
		assertTrue(fm.findFragmentByTag("0").isHidden());
		// The user-center layout is on screen once its tab is chosen.
		assertTrue(home.findViewById(R.id.perLogin).isShown());

		// HomeActivity passes null to super.onCreate, so nothing is restored. The recreated
		// activity must hold exactly one fragment view, not a restored copy plus a new one.
		controller.recreate();
		idle(0);
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.realtabcontent)).getChildCount());
	}

	@Test
	public void offlineStartShowsTheNetworkDialog() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network the connectivity check fails and the network dialog is shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(HomeActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("网络未连接", shadowOf(dialog).getTitle().toString());
	}
}
