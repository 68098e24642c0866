/*
 * Shows a list of aid cases built from parallel arrays in AppConstant and opens a detail screen
 * for the tapped case. onCreate runs the StandardListener steps in order, and selViewTemplate
 * wires a ListViewAdapter whose rows show masked names, the goal amount and the share raised so
 * far. onItemClick packs the same row data into a Bundle and starts HelpToLearnDetailActivity with
 * it, adding a masked phone number, the card number, page address, image and row index. The detail
 * screen reads those extras by key, so the key names here and there must stay in step.
 */
package com.lanvitix.vyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvitix.vyuan.Interface.StandardListener;
import com.lanvitix.vyuan.util.AppConstant;
import com.lanvitix.vyuan.util.AssistantUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

public class HelpToLearnActivity extends Activity implements StandardListener,OnClickListener,OnItemClickListener{
	private StandardListener mListener = null;
	private ListView mListView  = null;
	private  ListViewAdapter mAdapter = null;
	private Intent intent = null;
	private Bundle bundle = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView adds content, or Android
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.help_to_learn);
		AssistantUtil.AddActivityList(this);
		 mListener = this;
		 // recvBundleData does nothing here, so selViewTemplate does all of the setup.
		 mListener.recvBundleData();
		 mListener.selViewTemplate();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.h_bar_back:
			this.onBackPressed();
			break;
		}
	}
	@Override
	public void recvBundleData() {
		
	}
	@Override
	public void processingServiceData() {
		
	}
	@Override
	public void selViewTemplate() {
		// Requires the launching intent to carry extras with a title string, because the title
		// text set below reads getExtras() directly.
		mListView = (ListView)this.findViewById(android.R.id.list);
		bundle = new Bundle();
		mAdapter = new ListViewAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		((TextView)this.findViewById(R.id.title)).setText(getIntent().getExtras().getString("title"));
		((ImageView)this.findViewById(R.id.h_bar_back)).setOnClickListener(this);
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
	public static class ViewHolder {
		private TextView hr_name,hr_time,hr_jianjie,hr_money,hr_comMoney,hr_state,ziZhuNum;
		private ImageView img;
	}
	public class ListViewAdapter extends BaseAdapter{

		
		public ListViewAdapter(Context context){
			
		}
		
		@Override
		public int getCount() {
			// The row count comes from names alone, so every other AppConstant array read by
			// position (jianjies, hpMoneys, comMoneys, hpNums, images, telNums, cardNums, htmls)
			// needs at least as many entries.
			return AppConstant.names.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			ViewHolder mHolder = null;
			// Rows are recycled: a new row is inflated and its child views are cached in a
			// ViewHolder tag once, and later reuses fetch the holder instead of searching the
			// layout again.
			if (convertView==null) {
				convertView = getLayoutInflater().inflate(R.layout.help_to_learn_item, null);
				mHolder = new ViewHolder();
				mHolder.hr_name = (TextView) convertView.findViewById(R.id.hr_name);
				mHolder.hr_time = (TextView) convertView.findViewById(R.id.hr_time);
				mHolder.hr_jianjie = (TextView) convertView.findViewById(R.id.hr_jianjie);
				mHolder.hr_money = (TextView) convertView.findViewById(R.id.hr_Money);
				mHolder.hr_comMoney = (TextView) convertView.findViewById(R.id.hr_complateMoney);
				mHolder.hr_state = (TextView) convertView.findViewById(R.id.hr_state);
				mHolder.img = (ImageView) convertView.findViewById(R.id.hr_img);
				mHolder.ziZhuNum = (TextView) convertView.findViewById(R.id.ziZhuNum);
			    convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder) convertView.getTag();
			}
			mHolder.hr_name.setText(getString(R.string.hr_name)+hideName(AppConstant.names[position]));
			mHolder.hr_time.setText(getString(R.string.hr_time)+"2015-08-03");
			mHolder.hr_jianjie.setText(getString(R.string.hr_jianjie)+AppConstant.jianjies[position]);
			mHolder.hr_money.setText(getString(R.string.hr_money)+"¥"+AppConstant.hpMoneys[position]);
			// The raised share is comMoneys divided by hpMoneys, both parsed from strings, so 300
			// of 1200 gives 0.25, shown as 25.0%. A non-numeric string throws
			// NumberFormatException.
			double hrMoney = Double.valueOf(AppConstant.hpMoneys[position]);
			double cmpMoney = Double.valueOf(AppConstant.comMoneys[position]);
			mHolder.hr_comMoney.setText(getString(R.string.hr_comMoney)+NumberFormatStr(cmpMoney/hrMoney)+"%");
			mHolder.hr_state.setText(getString(R.string.hr_state)+"进行中");
			mHolder.ziZhuNum.setText("共"+AppConstant.hpNums[position]+"人资助");
			mHolder.img.setBackgroundResource(AppConstant.images[position]);
			return convertView;
		}
		
		
	}
	//隐藏名字
		private String hideName(String name){
			// Keeps the first character and replaces each later one with '*', so "abc" becomes
			// "a**". An empty name gives an empty string.
			String temp="";
			for(int i=0;i<name.length();i++){
				if(i>0){
				   temp+="*";
				 }else{
				   temp+=name.charAt(i);
				 }
			}
			return temp;
		}
		//隐藏手机号码
		private String hideTelNum(String num){
			String temp="";
			for(int i=0;i<num.length();i++){
				// Masks positions 3 to 6 only, so "12345678901" becomes "123****8901". Strings of
				// three or fewer characters come back unchanged.
				if(i>2&&i<7){
				   temp+="*";
				 }else{
				   temp+=num.charAt(i);
				 }
			}
			return temp;
		}
		private String NumberFormatStr(double s){
			// Turns a fraction into a percentage with one decimal place, so 0.1234 becomes "12.3".
			// The caller appends the % sign.
			NumberFormat formatter = new DecimalFormat("0.0");
			return formatter.format(s*100);
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Builds every extra the detail screen reads. "index" lets it look up the unmasked
			// name, phone and card number later, and "html" must match an AppConstant.htmls entry
			// for the page to load.
			intent = new Intent(this,HelpToLearnDetailActivity.class);
			        double hrMoney = Double.valueOf(AppConstant.hpMoneys[position]);
					double cmpMoney = Double.valueOf(AppConstant.comMoneys[position]);
					bundle = new Bundle();
					bundle.putString("title", "金秋助学");
					bundle.putString("name",getString(R.string.hr_name)+hideName(AppConstant.names[position]));
					bundle.putString("tel", getString(R.string.hr_tel)+hideTelNum(AppConstant.telNums[position]));
					bundle.putString("cardNum", AppConstant.cardNums[position]);
					bundle.putString("total",getString(R.string.hr_money)+"¥"+AppConstant.hpMoneys[position]);
					bundle.putString("comTotal", getString(R.string.hr_comMoney)+NumberFormatStr(cmpMoney/hrMoney)+"%");
					bundle.putString("num", AppConstant.hpNums[position]);
					bundle.putString("html", AppConstant.htmls[position]);
					bundle.putInt("image", AppConstant.images[position]);
					bundle.putInt("index", position);
					intent.putExtras(bundle);
					this.startActivity(intent);
		}
		@Override  
	    public void onBackPressed() {  
	        super.onBackPressed();  
	        this.finish();  
	    } 
}
