/*
 * Reads name, phone and password from the form and refuses empty fields. It compares them with the
 * stored row read through AssistantUtil.query, then writes the row. It then stores the phone in
 * preferences under "tel", broadcasts UPDATELOGOSTATE and closes. selViewTemplate binds the three
 * fields and must run before processingServiceData.
 */
package com.lanvitix.vyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitix.vyuan.Interface.StandardListener;
import com.lanvitix.vyuan.entity.UserInfo;
import com.lanvitix.vyuan.util.AppConstant;
import com.lanvitix.vyuan.util.AssistantUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

/**
 * Logs the device's one account in. The users table keeps a single row: the first login inserts
 * it with the phone as its Id, later logins update it, and the stored phone needs its password.
 */
public class LoginActivity extends Activity implements StandardListener,OnClickListener{
	private StandardListener mListener = null;
	/**
	 * Null until selViewTemplate binds them from the layout.
	 */
	private EditText name,tel,pw;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login);
		AssistantUtil.AddActivityList(this);
		 mListener = this;
		 mListener.recvBundleData();
		 mListener.selViewTemplate();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.h_bar_back:
			this.onBackPressed();
			break;
		case R.id.login:
			mListener.processingServiceData();
			break;
		}
	}
	@Override
	public void recvBundleData() {
		
	}
	@Override
	public void processingServiceData() {
		String userName = name.getText().toString();
		String phone = tel.getText().toString();
		String password = pw.getText().toString();
		// Text is not trimmed, so a field holding only spaces counts as filled.
		if ("".equals(userName) || "".equals(phone) || "".equals(password)) {
			AssistantUtil.ShowToast2(this, "请填写姓名、电话和密码", 500);
			return;
		}
		// An empty Id is treated below as "no row stored yet".
		String id = AssistantUtil.query(this, "Id");
		// The password is checked only when the entered phone equals the stored one. A different
		// phone skips the check and goes on to rewrite the existing row with the new phone and
		// password.
		if (phone.equals(AssistantUtil.query(this, "phoneNum")) && !password.equals(AssistantUtil.query(this, "pw"))) {
			AssistantUtil.ShowToast2(this, "密码错误", 500);
			return;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if ("".equals(id)) {
			// The first login uses the phone as both the row's Id and its tel, and "1" as its
			// login state.
			AssistantUtil.insert(this, new UserInfo(phone, phone, userName, "1", time, password));
		} else {
			// Reusing the stored id makes update hit the same single row.
			AssistantUtil.update(this, id, new UserInfo(id, phone, userName, "1", time, password));
		}
		// commit writes synchronously, so the phone is saved before the broadcast below goes out.
		AssistantUtil.getPreferencesInfo(this).edit().putString("tel", phone).commit();
		Intent intent = new Intent(AppConstant.UPDATELOGOSTATE);
		intent.putExtra("target", 1);
		intent.putExtra("tel", phone);
		this.sendBroadcast(intent);
		this.finish();
	}
	/**
	 * The starting intent must carry a "title" extra. Without any extras, getExtras returns null
	 * and this throws.
	 */
	@Override
	public void selViewTemplate() {
		((TextView)this.findViewById(R.id.title)).setText(getIntent().getExtras().getString("title"));
		((ImageView)this.findViewById(R.id.h_bar_back)).setOnClickListener(this);
		name = (EditText) this.findViewById(R.id.name);
		tel = (EditText) this.findViewById(R.id.tel);
		pw = (EditText) this.findViewById(R.id.pw);
		((Button)this.findViewById(R.id.login)).setOnClickListener(this);
	}
	@Override
	public void CustomAdapter() {
		
	}
	@Override
	public void executeTask() {
		
	}
	@Override
	public void parse(String res) throws JSONException {
		
	}
	@Override
	public void paramsInfo(List<NameValuePair> params) {
		
	}
}
