/*
 * Shows the user center: either a login panel or a user-info panel, above a list of menu rows,
 * chosen from the stored login state. A broadcast receiver, registered while the fragment is
 * attached, switches to the user-info panel after login. Logging out, or opening with no login,
 * shows a loading dialog; one second later splashhandler restores the login panel, clears the text
 * and writes loginState "0" for the stored phone. Pending handler callbacks are removed when the
 * view is destroyed, and the receiver is unregistered on detach.
 */
package com.lanvitix.vyuan.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvitix.vyuan.LoginActivity;
import com.lanvitix.vyuan.R;
import com.lanvitix.vyuan.util.AppConstant;
import com.lanvitix.vyuan.util.AssistantUtil;

public class UsersCenterFragment extends Fragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private ListView mListView = null;

	private ListViewAdapter mAdapter = null;

	private String[] names = null;

	private Dialog progressDialog;

	/**
	 * Created with the fragment on the main thread, so the runnables it posts run on the UI thread
	 * and can change views.
	 */
	private Handler handler = new Handler();

	private LinearLayout logoLinear = null;

	private LinearLayout userInfoLinear = null;

	private UsersCenterReceiver mBroadcastReceiver = null;

	private TextView name = null;

	private TextView tel = null;

	private SharedPreferences settings = null;

	private SharedPreferences.Editor editor = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Loaded at attach so that onCreateView and splashhandler can read the stored "tel".
		settings = getSharePreferences();
		mBroadcastReceiver = new UsersCenterReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppConstant.UPDATELOGOSTATE);
		// Registered on the activity rather than on the fragment; the matching unregisterReceiver
		// call is in onDetach.
		getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
	}

	private SharedPreferences getSharePreferences() {
		return AssistantUtil.getPreferencesInfo(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.users_center, container, false);
		logoLinear = (LinearLayout) view.findViewById(R.id.logoLinear);
		userInfoLinear = (LinearLayout) view.findViewById(R.id.userInfoLinear);
		name = (TextView) view.findViewById(R.id.name);
		tel = (TextView) view.findViewById(R.id.tel);
		// Must be set before the adapter is attached, because getCount reads its length.
		names = getResources().getStringArray(R.array.perArr);
		mListView = (ListView) view.findViewById(android.R.id.list);
		Button loginBtn = (Button) view.findViewById(R.id.perLogin);
		loginBtn.setOnClickListener(this);
		Button logoutBtn = (Button) view.findViewById(R.id.logout);
		logoutBtn.setOnClickListener(this);
		mAdapter = new ListViewAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		String telNum = settings.getString("tel", "");
		String loginState = AssistantUtil.query(getActivity(), "loginState");
		Log.i("AssistantUtil", "loginState=" + loginState);
		// An empty or "0" state takes the logged-out path: the loading dialog shows, and after
		// 1000 ms splashhandler resets the panels and writes the state again. Any value other than
		// "0", "" or "1" leaves the layout as inflated.
		if ("0".equals(loginState) || "".equals(loginState)) {
			progressDialog = AssistantUtil.ShowMyDialog(getActivity(),
					getString(R.string.loading));
			progressDialog.show();
			handler.postDelayed(new splashhandler(), 1000L);

		} else if ("1".equals(loginState)) {
			initUsersInfo(telNum);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.logout:
			progressDialog = AssistantUtil.ShowMyDialog(getActivity(),
					getString(R.string.loading));
			progressDialog.show();
			// Logout reuses the same one-second delayed reset as the logged-out start-up path.
			handler.postDelayed(new splashhandler(), 1000L);
			break;
		case R.id.perLogin:
			Intent intent = new Intent(
					getActivity(), LoginActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("title", getString(R.string.login));
			intent.putExtras(mBundle);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every row shows the same toast, whatever its position.
		AssistantUtil.ShowToast2(getActivity(), getString(R.string.msg),
				500);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A waiting reset would run after detach. It runs now instead, while the activity is
		// attached, unless its dialog was cancelled.
		handler.removeCallbacksAndMessages(null);
		if (progressDialog != null && progressDialog.isShowing()) {
			new splashhandler().run();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		getActivity().unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * 初始化用户信息
	 */
	private void initUsersInfo(String telNum) {
		// Shows the info panel and hides the login panel. The name comes from the stored
		// "userName", while the phone comes from the caller, so the broadcast can supply it
		// directly.
		userInfoLinear.setVisibility(View.VISIBLE);
		logoLinear.setVisibility(View.GONE);
		name.setText("姓名：" + AssistantUtil.query(getActivity(), "userName"));
		tel.setText("电话：" + telNum);
	}

	public class ListViewAdapter extends BaseAdapter {

		public ListViewAdapter(Context context) {
		}

		@Override
		public int getCount() {
			// The row count follows the perArr resource array loaded in onCreateView.
			return names.length;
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
		public View getView(int position, View view, ViewGroup parent) {
			final ViewHolder vh;
			// A recycled row reuses its tagged ViewHolder instead of looking up the TextView
			// again.
			if (view == null) {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.person_list_items, null);
				vh = new ViewHolder();
				vh.title = (TextView) view.findViewById(R.id.itemsName);
				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}
			vh.title.setText(names[position]);
			return view;
		}

	}

	public static class ViewHolder {
		private TextView title;
	}

	public class UsersCenterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int target = intent.getExtras().getInt("target");
			Log.i("UsersCenterReceiver", "UsersCenterReceiver=" + target);
			// Only target 1 fills in the user info; any other target is logged and ignored.
			if (1 == target) {
				initUsersInfo(intent.getExtras().getString("tel"));
			}
		}
	}

	class splashhandler implements Runnable {
		@Override
		public void run() {
			// 清空数据
			userInfoLinear.setVisibility(View.GONE);
			logoLinear.setVisibility(View.VISIBLE);
			// The row is matched by the phone that LoginActivity stored as the "tel" preference.
			AssistantUtil.updateSimple(getActivity(), settings.getString("tel", ""),
					"loginState", "0");
			name.setText("");
			tel.setText("");
			// progressDialog is set before this runnable is ever posted or run, by onCreateView,
			// by onClick, or through the showing check in onDestroyView.
			progressDialog.dismiss();
		}
	}
}
