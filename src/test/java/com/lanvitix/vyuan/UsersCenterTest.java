/*
 * Drives the user-center tab of HomeActivity under Robolectric. Each login test builds the home
 * screen, switches to the second tab, opens the login screen from its button and fills in name,
 * phone and password. It then checks which panel shows and what AssistantUtil stored. The last
 * test talks to the content provider directly through a ContentResolver. The controller field
 * holds the most recently built activity, so one test can pause, stop and destroy it.
 */
package com.lanvitix.vyuan;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TabHost;

import com.lanvitix.vyuan.ContentProvider.UsersMetaData;
import com.lanvitix.vyuan.entity.UserInfo;
import com.lanvitix.vyuan.util.AssistantUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitix.vyuan.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UsersCenterTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set by every userCenter call, and a second call replaces it, so lifecycle calls reach only
	 * the newest home screen.
	 */
	private ActivityController<HomeActivity> controller;

	private HomeActivity userCenter() {
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		// Runs main-looper tasks that are already due, left by setup, before the tab is switched.
		idle(0);
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Advances the main looper's clock by one second, so work posted with a delay up to that
		// long has run before the caller reads any views.
		idle(1000);
		return home;
	}

	/**
	 * Returns the login activity so that callers can test isFinishing: in these tests an accepted
	 * login finishes it, and a refused one leaves it open with a toast.
	 */
	private LoginActivity fill(HomeActivity home, String name, String tel, String pw) throws Exception {
		home.findViewById(R.id.perLogin).performClick();
		// The click must come first, because follow builds whatever activity that click started;
		// without it there is no started intent to follow.
		LoginActivity login = follow(home, LoginActivity.class);
		assertEquals("登录", text(login, R.id.title));
		((EditText) login.findViewById(R.id.name)).setText(name);
		((EditText) login.findViewById(R.id.tel)).setText(tel);
		((EditText) login.findViewById(R.id.pw)).setText(pw);
		login.findViewById(R.id.login).performClick();
		idle(0);
		return login;
	}

	@Test
	public void loginShowsTheUserPanel() throws Exception {
		HomeActivity home = userCenter();
		assertTrue(fill(home, "张三", "13900000000", "secret").isFinishing());
		assertTrue(home.findViewById(R.id.userInfoLinear).isShown());
		assertFalse(home.findViewById(R.id.logoLinear).isShown());
		assertEquals("姓名：张三", text(home, R.id.name));
		assertEquals("电话：13900000000", text(home, R.id.tel));
		// Both stored values are expected to equal the phone number entered, read once through the
		// provider and once from the preferences.
		assertEquals("13900000000", AssistantUtil.query(context, "Id"));
		assertEquals("13900000000", AssistantUtil.getPreferencesInfo(context).getString("tel", ""));
	}

	@Test
	public void logoutStoresTheStateForTheNextStart() throws Exception {
		HomeActivity home = userCenter();
		fill(home, "张三", "13900000000", "secret");
		home.findViewById(R.id.logout).performClick();
		idle(1000);
		assertTrue(home.findViewById(R.id.logoLinear).isShown());
		assertFalse(home.findViewById(R.id.userInfoLinear).isShown());
		assertEquals("0", AssistantUtil.query(context, "loginState"));

		// Builds a fresh HomeActivity, which must show the logged-out panel from the stored state
		// alone.
		HomeActivity next = userCenter();
		assertTrue(next.findViewById(R.id.logoLinear).isShown());
		assertFalse(next.findViewById(R.id.userInfoLinear).isShown());
	}

	@Test
	public void closingWithinTheLogoutSecondStillLogsOut() throws Exception {
		HomeActivity home = userCenter();
		fill(home, "张三", "13900000000", "secret");
		home.findViewById(R.id.logout).performClick();
		// Destroys the screen before the one-second idle, so the delayed logout has to finish and
		// its dialog has to close after the activity is gone.
		controller.pause().stop().destroy();
		idle(1000);
		assertEquals("0", AssistantUtil.query(context, "loginState"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void refusedLoginsLogNobodyIn() throws Exception {
		HomeActivity home = userCenter();
		assertFalse(fill(home, "张三", "", "secret").isFinishing());
		assertEquals("请填写姓名、电话和密码", toast());
		assertEquals("", AssistantUtil.query(context, "Id"));

		// With a user stored under this phone and password, the next attempt gets past the
		// empty-field check and fails on the password.
		AssistantUtil.insert(context, new UserInfo("13900000000", "13900000000", "张三", "0", "", "secret"));
		assertFalse(fill(home, "张三", "13900000000", "wrong").isFinishing());
		assertEquals("密码错误", toast());
		assertEquals("0", AssistantUtil.query(context, "loginState"));
		assertFalse(home.findViewById(R.id.userInfoLinear).isShown());
	}

	@Test
	public void providerInsertsQueriesUpdatesAndDeletes() {
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("Id", "1");
		values.put("userName", "李四");
		Uri row = cr.insert(AssistantUtil.CONTENT_URI, values);
		assertEquals(UsersMetaData.CONTENT_ITEM_TYPE, cr.getType(row));
		assertEquals(UsersMetaData.CONTENT_TYPE, cr.getType(AssistantUtil.CONTENT_URI));

		values.put("userName", "王五");
		assertEquals(1, cr.update(row, values, null, null));
		try (Cursor c = cr.query(row, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("王五", c.getString(c.getColumnIndex("userName")));
		}
		// Deleting an id one past the inserted row matches nothing, so the count is 0. For
		// example, if the row URI ends in 5, this one ends in 6.
		assertEquals(0, cr.delete(ContentUris.withAppendedId(AssistantUtil.CONTENT_URI, ContentUris.parseId(row) + 1), null, null));
		assertEquals(1, cr.delete(AssistantUtil.CONTENT_URI, "Id=?", new String[] { "1" }));
		assertEquals("", AssistantUtil.query(context, "Id"));

		AssistantUtil.insert(context, new UserInfo("2", "13900000002", "赵六", "0", "", "pw"));
		AssistantUtil.insert(context, new UserInfo("3", "13900000003", "钱七", "0", "", "pw"));
		// Once Id "2" is deleted, the query returns "3", the Id of the only remaining row.
		AssistantUtil.delete(context, "2");
		assertEquals("3", AssistantUtil.query(context, "Id"));
	}
}
