/*
 * Robolectric tests for the student list and its detail screen. They cover the row texts, the
 * masked detail and the dial intent. They also cover the donation flow that sends an SMS and then
 * reveals the student, and the refusals of the payment sheet. The helpers chain: detail clicks a
 * row and follows the started activity, sheet opens the latest dialog from the detail, and pay
 * fills and confirms that sheet.
 */
package com.lanvitix.vyuan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import static com.lanvitix.vyuan.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpToLearnTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts from a freshly built list.
	 */
	private final HelpToLearnActivity list = Robolectric.buildActivity(HelpToLearnActivity.class, new Intent().putExtra("title", "金秋助学")).setup().get();

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private HelpToLearnDetailActivity detail(int position) throws Exception {
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		// Passes a null view; the list's item listener gets only the position and id.
		rows.performItemClick(null, position, position);
		return follow(list, HelpToLearnDetailActivity.class);
	}

	private Dialog sheet(HelpToLearnDetailActivity detail) {
		detail.findViewById(R.id.helping).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private void pay(Dialog sheet, int type, String amount) {
		RadioGroup types = (RadioGroup) sheet.findViewById(R.id.radioGroup1);
		// Picks the payment option by child index. Per the assertions below, 0 and 1 each refuse
		// with a not-yet-available toast, and 2 goes on to send.
		types.check(types.getChildAt(type).getId());
		((EditText) sheet.findViewById(R.id.helpZizhu)).setText(amount);
		// Note the case: helpZizhu is the amount field and helpZiZhu is the confirm button.
		sheet.findViewById(R.id.helpZiZhu).performClick();
	}

	@Test
	public void listShowsTheStudents() {
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		// The list holds 17 students, and row 0 is the first of them.
		assertEquals(17, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("姓名：赵*", text(row, R.id.hr_name));
		assertEquals("目标金额：¥5600", text(row, R.id.hr_Money));
		assertEquals("完成进度：8.9%", text(row, R.id.hr_complateMoney));
		assertEquals("共5人资助", text(row, R.id.ziZhuNum));
	}

	@Test
	public void rowOpensTheMaskedDetail() throws Exception {
		HelpToLearnDetailActivity detail = detail(0);
		assertEquals("金秋助学", Screens.text(detail, R.id.title));
		assertEquals("姓名：赵*", Screens.text(detail, R.id.hr_name));
		// The phone is masked on the detail until after a donation.
		assertEquals("电话：138****0001", Screens.text(detail, R.id.hr_tel));
		assertEquals("完成进度：8.9%", Screens.text(detail, R.id.hr_comMoney));
		assertEquals("进行中\t\t\t\t已有5人参与资助", Screens.text(detail, R.id.hr_state));
		// Each student's detail loads its own page from the app assets.
		assertEquals("file:///android_asset/student01.html", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
		detail.findViewById(R.id.h_bar_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void callDialsTheStudent() throws Exception {
		// Position 2 dials the number ending in 0003, while position 0 ends in 0001.
		HelpToLearnDetailActivity detail = detail(2);
		detail.findViewById(R.id.callTel).performClick();
		Intent dial = started(detail);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000003", dial.getDataString());
	}

	@Test
	public void donationSendsTheSmsAndRevealsTheStudent() throws Exception {
		HelpToLearnDetailActivity detail = detail(0);
		Dialog sheet = sheet(detail);
		// The quick-amount button fills the amount field, checked next.
		sheet.findViewById(R.id.jine50).performClick();
		EditText amount = (EditText) sheet.findViewById(R.id.helpZizhu);
		assertEquals("50", amount.getText().toString());
		pay(sheet, 2, "50");
		// Confirming closes the sheet at once and the loading dialog takes its place.
		assertFalse(sheet.isShowing());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		// Only after the looper runs a second ahead is the loading dialog gone and the progress
		// and donor count updated.
		idle(1000);
		assertFalse(loading.isShowing());
		assertEquals("完成进度：9.8%", Screens.text(detail, R.id.hr_comMoney));
		assertEquals("进行中\t\t\t\t已有6人参与资助", Screens.text(detail, R.id.hr_state));
		// The SMS goes to the selected student's own number and carries the amount.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13800000001", sms.getDestinationAddress());
		assertTrue(sms.getText().contains("¥50"));

		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("感谢您的支持...是否查看受助者信息？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The two idle calls let the work posted and delayed by the positive button run before the
		// reveal is checked.
		idle(0);
		idle(1000);
		// The reveal calls a script function in the loaded page and unmasks name and phone.
		assertEquals("javascript:javacalljs()", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("姓名：赵甲", Screens.text(detail, R.id.hr_name));
		assertEquals("电话：13800000001", Screens.text(detail, R.id.hr_tel));
	}

	@Test
	public void sheetRefusesWithAToastAndStaysOpen() throws Exception {
		HelpToLearnDetailActivity detail = detail(0);
		Dialog earlier = sheet(detail);
		// This first sheet gets a payment type, then is cancelled. The reopened sheet must still
		// ask for a type, which shows each opening starts with none chosen.
		pay(earlier, 2, "");
		earlier.findViewById(R.id.cancel).performClick();
		Dialog sheet = sheet(detail);
		((EditText) sheet.findViewById(R.id.helpZizhu)).setText("10");
		sheet.findViewById(R.id.helpZiZhu).performClick();
		// With an amount but no type, the type is asked for first.
		assertEquals("请选择支付方式", toast());
		pay(sheet, 2, "");
		assertEquals("请输入资助金额", toast());
		pay(sheet, 0, "10");
		assertEquals("支付宝暂未开通，请尝试其他支付方式", toast());
		pay(sheet, 1, "10");
		assertEquals("微信支付暂未开通，请尝试其他支付方式", toast());
		// None of the refusals closes the sheet.
		assertTrue(sheet.isShowing());
	}
}
