/*
 * Robolectric tests for the home tab. They cover the grid's first, middle and last cells and the
 * advert pager with its dots. They also cover the web page opened from an advert, the end of the
 * advert scroll thread when the activity is destroyed, and how AdvertViewPager builds and wraps
 * its pages. The last test checks that ProgressWebView passes progress to the web activity's
 * client. Private fields and methods are reached by reflection through the field helper.
 */
package com.lanvitix.vyuan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvitix.vyuan.util.AdvertViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitix.vyuan.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

	private void clickCell(int position) {
		// Lets the fragment transaction commit so the grid exists before it is looked up.
		idle(0);
		GridView grid = (GridView) home.findViewById(R.id.cs_gv);
		assertEquals(8, grid.getAdapter().getCount());
		// Builds a fresh cell for the click, since the grid is not laid out here.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void firstCellOpensTheStudentList() throws Exception {
		clickCell(0);
		HelpToLearnActivity list = follow(home, HelpToLearnActivity.class);
		assertEquals("金秋助学", text(list, R.id.title));
	}

	@Test
	public void middleCellsShowTheNotYetOfferedToast() {
		clickCell(3);
		assertEquals("该功能暂未开通，敬请期待", toast());
		// A middle cell only shows a toast and starts no activity.
		assertNull(started(home));
	}

	@Test
	public void lastCellDialsTheHotline() {
		clickCell(7);
		// Cell 7 carries the hotline label and dials its number.
		assertEquals("12351热线", ((TextView) ((GridView) home.findViewById(R.id.cs_gv)).getAdapter().getView(7, null, null)).getText());
		Intent dial = started(home);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:12351", dial.getDataString());
	}

	@Test
	public void advertTapOpensTheWebPage() throws Exception {
		idle(0);
		ViewGroup dots = (ViewGroup) home.findViewById(R.id.viewGroup);
		// Two adverts give two indicator dots and two pages.
		assertEquals(2, dots.getChildCount());
		ViewPager pager = (ViewPager) home.findViewById(R.id.adv_pager);
		assertEquals(2, pager.getAdapter().getCount());
		pager.beginFakeDrag();
		// Dragging left by one full width moves to page 1, so dot 1 gets the focus drawable and
		// dot 0 the blurred one.
		pager.fakeDragBy(-pager.getWidth());
		pager.endFakeDrag();
		assertEquals(R.drawable.banner_dian_blur, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.banner_dian_focus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		pager.getChildAt(0).performClick();

		WebContentActivity web = follow(home, WebContentActivity.class);
		assertEquals("详情", text(web, R.id.title));
		// A progress dialog shows while the page loads and is dismissed once onPageFinished is
		// delivered.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		WebView page = (WebView) web.findViewById(R.id.webView);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://weixin.example/"));
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		idle(0);
		assertFalse(loading.isShowing());

		web.findViewById(R.id.h_bar_back).performClick();
		assertTrue(web.isFinishing());
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only in the owner's exact class, not its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void closingHomeEndsTheAdvertScroll() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		idle(0);
		// The home fragment is the one tagged "0".
		Object adverts = field(controller.get().getSupportFragmentManager().findFragmentByTag("0"), "mAdvertViewPager");
		Thread scroll = (Thread) field(adverts, "scrollThread");
		assertTrue(scroll.isAlive());
		controller.pause().stop().destroy();
		// The thread must end within two seconds of destroy.
		scroll.join(2000);
		assertFalse(scroll.isAlive());
	}

	@Test
	public void advertPagesFollowTheAddressesAndWrapAround() throws Exception {
		AdvertViewPager adverts = new AdvertViewPager(home, true, R.drawable.logo);
		// "#" separates several addresses in one string, and a second call adds to the list,
		// giving three pages.
		adverts.initUrlList("http://127.0.0.1:9/1.png#http://127.0.0.1:9/2.png", "");
		adverts.initUrlList("http://127.0.0.1:9/3.png", "");
		adverts.inflateLayoutView(R.layout.advert);
		adverts.initViewPager();
		// Stopping and joining the scroll thread keeps it from changing "what" while the wrap is
		// checked.
		adverts.stopScroll();
		((Thread) field(adverts, "scrollThread")).join(2000);
		assertEquals(3, ((ViewGroup) adverts.getView().findViewById(R.id.viewGroup)).getChildCount());
		assertEquals(3, ((ViewPager) adverts.getView().findViewById(R.id.adv_pager)).getAdapter().getCount());

		AtomicInteger what = (AtomicInteger) field(adverts, "what");
		// On the last of three pages, one step must wrap back to 0.
		what.set(2);
		Method step = AdvertViewPager.class.getDeclaredMethod("whatOption");
		step.setAccessible(true);
		// The interrupt flag is set before the call and cleared after it. Any wait inside
		// whatOption then ends at once, and the flag does not outlive the test.
		Thread.currentThread().interrupt();
		step.invoke(adverts);
		Thread.interrupted();
		assertEquals(0, what.get());
	}

	@Test
	public void progressWebViewPassesProgressToTheActivitysClient() throws Exception {
		WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, new Intent().putExtra("title", "详情")).setup().get();
		idle(0);
		Dialog loading = ShadowDialog.getLatestDialog();
		WebView page = (WebView) web.findViewById(R.id.webView);
		// ProgressWebView adds its bar as the first child.
		ProgressBar bar = (ProgressBar) page.getChildAt(0);
		// The shadow holds ProgressWebView's internal client, so this call exercises the
		// forwarding to the activity's client. By 90 the activity has already dismissed its
		// loading dialog.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 90);
		idle(0);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(90, bar.getProgress());
		assertFalse(loading.isShowing());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}
}
