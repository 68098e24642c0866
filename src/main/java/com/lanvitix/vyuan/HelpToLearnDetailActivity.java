/*
 * Shows one aid case from the extras sent by the list screen, runs a simulated donation, and then
 * reveals the case's unmasked details. recvBundleData loads shared preferences first.
 * selViewTemplate binds the views, loads the case page in a JavaScript-enabled WebView only when
 * its address is in AppConstant.htmls, and ends with processingServiceData, which picks between
 * fixed sample details and the masked extras. Choosing the ActionSheet's first button stores
 * payNum and shows a progress dialog; one second later splashhandler updates the progress, texts
 * the recipient and asks whether to view their details. Agreeing runs splashUpdateHandler after
 * another second, which calls the page script and shows the full name, phone and card number.
 */
package com.lanvitix.vyuan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitix.vyuan.Interface.StandardListener;
import com.lanvitix.vyuan.util.AppConstant;
import com.lanvitix.vyuan.util.AssistantUtil;
import com.lanvitix.vyuan.widget.ActionSheet;
import com.lanvitix.vyuan.widget.ActionSheet.OnActionSheetSelected;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

@SuppressLint("JavascriptInterface")
public class HelpToLearnDetailActivity extends Activity implements StandardListener,OnClickListener,OnActionSheetSelected,OnCancelListener{
	private final static String TAG = "HelpToLearnDetailActivity";
	//标头
	private TextView  hr_name,hr_type,hr_tel,hr_address,hr_account,hr_money,hr_gettingMoney,hr_state;
	//图片
	private  ImageView img;
	//富文本
	private WebView webView;
	private StandardListener mListener = null;
	private SharedPreferences settings = null;
	private SharedPreferences.Editor editor;
	private Button hrBtn = null;
	/**
	 * Starting totals for onActivityResult: money adds up each returned amount against the
	 * maxMoney goal, and the shown supporter count is num plus one.
	 */
	private double  money = 200,maxMoney=2000;
	private int num = 5;
	private Intent intent = null;
	private Bundle bundle = null;
	private Dialog progressDialog = null;
	private String payNum = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.helper_detail);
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
		case R.id.helping:
			ActionSheet.showSheet(this, this, this,"1");
			break;
		case R.id.callTel:
			// The index extra from the list screen selects the number in AppConstant.telNums, so
			// the launching intent must carry it.
			int index = getIntent().getExtras().getInt("index");
			Intent intent = new Intent(Intent.ACTION_DIAL, 
					Uri.parse("tel:"+AppConstant.telNums[index]));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
			break;
		}
	}
	@Override
	public void recvBundleData() {
		// This must run before selViewTemplate, because selViewTemplate ends in
		// processingServiceData, which reads settings.
		settings = getSharePreferences();
		editor = settings.edit();
	}
	@Override
	public void processingServiceData() {
		// A "target" value of "1" in preferences replaces the header with fixed sample details,
		// address included. Otherwise the masked name and phone come from the extras, and the
		// address field keeps its layout text.
		if(settings.getString("target", "").equals("1")){
		hr_name.setText(getString(R.string.hr_name)+"李明");
		hr_tel.setText(getString(R.string.hr_tel)+"13800000000");
		hr_address.setText(getString(R.string.hr_address)+"示例区示例路");
		hr_account.setText(getString(R.string.hr_account)+"6200000000000000");
		}else{
			hr_name.setText(getIntent().getExtras().getString("name"));
			hr_tel.setText(getIntent().getExtras().getString("tel"));
			hr_account.setText(getString(R.string.hr_account)+getIntent().getExtras().getString("cardNum"));
		}
	}
	@Override
	public void selViewTemplate() {
		((TextView)this.findViewById(R.id.title)).setText(getIntent().getExtras().getString("title"));
		((ImageView)this.findViewById(R.id.h_bar_back)).setOnClickListener(this);
		hr_name = (TextView) this.findViewById(R.id.hr_name);
		hr_type = (TextView) this.findViewById(R.id.hr_type);
		hr_tel = (TextView) this.findViewById(R.id.hr_tel);
		hr_address = (TextView) this.findViewById(R.id.hr_address);
		hr_account = (TextView) this.findViewById(R.id.hr_account);
		hr_money = (TextView) this.findViewById(R.id.hr_money);
		hr_gettingMoney = (TextView) this.findViewById(R.id.hr_comMoney);
		hr_state = (TextView) this.findViewById(R.id.hr_state);
		img = (ImageView) this.findViewById(R.id.hr_img);
		webView = (WebView)findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
		// Script on the loaded page can call this activity's methods as "android".
		// splashUpdateHandler calls back into the page through javacalljs.
		webView.addJavascriptInterface(this, "android");
		webView.getSettings().setBuiltInZoomControls(false);//关闭内置缩放控件
		webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
		webView.setBackgroundColor(Color.rgb(211, 211, 211));//灰色
		hr_money.setText(getIntent().getExtras().getString("total"));
		hr_gettingMoney.setText(getIntent().getExtras().getString("comTotal"));
		hr_state.setText("进行中"+"\t\t\t\t"+"已有"+getIntent().getExtras().getString("num")+"人参与资助");
		String html = getIntent().getExtras().getString("html");
		// Only an address that exactly matches an entry in AppConstant.htmls is loaded. Null or
		// any other value leaves the WebView empty.
		if(isKnownPage(html)){
			webView.loadUrl(html);//加载网页
		}
		img.setBackgroundResource(getIntent().getExtras().getInt("image"));
		((Button)this.findViewById(R.id.helping)).setOnClickListener(this);
		((Button)this.findViewById(R.id.callTel)).setOnClickListener(this);
		mListener.processingServiceData();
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
	private SharedPreferences getSharePreferences() {
		return AssistantUtil.getPreferencesInfo(this);
	}
	private boolean isKnownPage(String url) {
		if (url == null) {
			return false;
		}
		for (String page : AppConstant.htmls) {
			if (url.equals(page)) {
				return true;
			}
		}
		return false;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			// Only a result whose extras carry target "1" changes the screen. Null data, a missing
			// key or an unparsable money string throws, and the empty catch below swallows it.
			String target = data.getExtras().getString("target");
			Log.i(TAG, "target="+target);
			if(target.equals("1")){
				double  inputMoney = Float.valueOf(data.getExtras().getString("money"));
					money += inputMoney;
					Log.i("","money="+money +":maxMoney="+maxMoney);
					// The fraction grows with each accepted result: 200 plus an input of 300 gives
					// 500 of 2000, shown as 25.0%. The count shows num+1, and num itself is not
					// changed.
					double total = (money/maxMoney);
					hr_gettingMoney.setText(getString(R.string.hr_comMoney)+
							NumberFormatStr(total)+"%");
					hr_state.setText("进行中"+"\t\t\t\t"+"已有"+(num+1)+"人参与资助");
					// Reapplies the header text so the name, phone and account lines match the
					// current preferences.
					mListener.processingServiceData();
			}
		}catch(Exception e){
			
		}
	}
	private String NumberFormatStr(double s){
		NumberFormat formatter = new DecimalFormat("0.0");
		return formatter.format(s*100);
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

	@Override
	public void onClick(int whichButton, String payNum, String payType) {
		// Only button 0 is handled, and other values do nothing. payNum is kept in a field because
		// splashhandler reads it when it runs a second later.
		switch(whichButton){
		case 0:
			this.payNum=payNum;
			progressDialog = AssistantUtil.ShowMyDialog(this,getString(R.string.loading));
			progressDialog.show();			
			// A Handler created here posts to the UI thread's looper, so splashhandler may update
			// views directly.
			new Handler().postDelayed(new splashhandler(), 1000);
			
			
		}
	}
	class splashhandler implements Runnable{
		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		public void run(){
			progressDialog.dismiss();
			int index = getIntent().getExtras().getInt("index");
			double hrMoney = Double.valueOf(AppConstant.hpMoneys[index]);
			double cmpMoney = Double.valueOf(AppConstant.comMoneys[index]);
			int num = Integer.valueOf(AppConstant.hpNums[index]);
			// Progress is recomputed from the constant base amounts, not from any earlier
			// donation. A goal of 1000 with 200 raised and payNum "50" gives 250/1000, shown as
			// 25.0%. payNum must be a whole-number string or Integer.valueOf throws.
			cmpMoney += Integer.valueOf(payNum);
			hr_gettingMoney.setText(getString(R.string.hr_comMoney)+
			NumberFormatStr(cmpMoney/hrMoney)+"%");
			hr_state.setText("进行中"+"\t\t\t\t"+"已有"+(num+1)+"人参与资助");
			Log.i(TAG,"index="+index);
			Log.i(TAG,"hrMoney="+hrMoney);
			//发送短信
			SmsManager smsManager = SmsManager.getDefault();
	        //拆分短信内容（手机短信长度限制）
	        String sms_content="我已经通过在线支付的方式向你资助 ¥"+payNum+"，请注意查收[示例公益平台]";
	        String phone_number = AppConstant.telNums[index];
	        // Seventy characters is the single-message limit for text outside the GSM alphabet.
	        // Longer content is split by divideMessage, and each part is sent as its own message
	        // with no sent or delivery callbacks.
	        if(sms_content.length() > 70)
	        {
	            List<String> contents = smsManager.divideMessage(sms_content);
	            for (String sms : contents) {
	                smsManager.sendTextMessage(phone_number, null, sms, null, null);
	            }
	        }
	        else
	        {
	            smsManager.sendTextMessage(phone_number, null, sms_content, null, null);
	        }
            alertDialog("感谢您的支持...是否查看受助者信息？",payNum);
			
		}
	}
	public void alertDialog(String msg,String payMoney) {
		// The dialog can't be cancelled, so it stays until a button is pressed. "返回" only closes
		// it, while "查看" shows a progress dialog and runs splashUpdateHandler one second later.
		AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog))
				.setMessage(msg);
		b.setCancelable(false);
		b.setPositiveButton("查看", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				progressDialog = AssistantUtil.ShowMyDialog(HelpToLearnDetailActivity.this,getString(R.string.loading));
				progressDialog.show();			
				new Handler().postDelayed(new splashUpdateHandler(), 1000);
			}
		}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	class splashUpdateHandler implements Runnable{
		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		public void run(){
			progressDialog.dismiss();
			// Runs the page's javacalljs function, if the loaded page defines one. It then
			// overwrites the masked header with the unmasked name, phone and card number from
			// AppConstant at the same index.
			webView.loadUrl("javascript:javacalljs()");
			int index = getIntent().getExtras().getInt("index");
		    hr_name.setText(getString(R.string.hr_name)+AppConstant.names[index]);
			hr_tel.setText(getString(R.string.hr_tel)+AppConstant.telNums[index]);
			hr_account.setText(getString(R.string.hr_account)+AppConstant.cardNums[index]);
		}
	}
}
