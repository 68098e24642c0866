/*
 * Static helpers shared across the app: a registry of open activities that exitClient finishes
 * before ending the process, a connectivity check, and a no-network dialog whose two buttons both
 * end in exitClient. It also builds custom toasts and dialogs, opens the login SharedPreferences,
 * and wraps reads and writes of user rows through the ContentResolver at CONTENT_URI.
 * NetWorkStatus is the one instance method; it keeps its activity in mActivity so the dialog's
 * button listeners can still reach it.
 */
package com.lanvitix.vyuan.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitix.vyuan.ContentProvider.UsersMetaData.UserTableMetaData;
import com.lanvitix.vyuan.R;
import com.lanvitix.vyuan.entity.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AssistantUtil {
	private static final String TAG = "AssistantUtil";
	/**
	 * Activities registered by AddActivityList; exitClient finishes each one. This class only
	 * appends to the list, so a finished activity stays listed until the process exits.
	 */
	public static List<Activity> activityList = new ArrayList<Activity>();
	// 内容URI
	public static final Uri CONTENT_URI = UserTableMetaData.CONTENT_URI;

	public static InputStream String2InputStream(String str) {
		// Encodes with the platform default charset through String.getBytes(); a null str throws
		// NullPointerException.
		return new ByteArrayInputStream(str.getBytes());
	}

	@SuppressWarnings("deprecation")
	public static void exitClient(Context context) {
		// Null slots are skipped so that one missing entry does not stop the rest from finishing.
		for (int i = 0; i < activityList.size(); i++) {
			if (null != activityList.get(i)) {
				activityList.get(i).finish();
			}
		}
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		am.restartPackage(context.getPackageName());
		// Ends the whole process with status 0 once the activities are finished, so nothing after
		// a call to exitClient runs.
		System.exit(0);
	}

	public static void AddActivityList(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @return
	 */
	public static boolean isConnect(Activity context) {
		// The result stays false when there is no ConnectivityManager or no active network.
		boolean bisconnFlag = false;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager != null) {
			NetworkInfo network = conManager.getActiveNetworkInfo();
			if (network != null) {
				bisconnFlag = network.isConnected();
				// Both isConnected and a CONNECTED state are required; for example, a network
				// still in the CONNECTING state gives false.
				if (bisconnFlag && network.getState() == NetworkInfo.State.CONNECTED) {
					bisconnFlag = true;
				} else {
					bisconnFlag = false;
				}
			}
		}
		return bisconnFlag;
	}

	@SuppressWarnings("deprecation")
	public void NetWorkStatus(Activity context) {
		// Stored in a field because the anonymous button listeners below need the activity after
		// this method has returned.
		this.mActivity = context;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(
				context.getString(R.string.no_web)).setMessage(
				context.getString(R.string.web_set));
		builder.setPositiveButton(context.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						// GINGERBREAD_MR1 is API 10, so API 11 and later open the general settings
						// screen and older releases open the wireless settings.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							mActivity.startActivity(new Intent(
									Settings.ACTION_SETTINGS));
						} else {
							mActivity
									.startActivity(new Intent(
											Settings.ACTION_WIRELESS_SETTINGS));
						}
						// The settings screen is started and then the process exits at once, so
						// the app does not wait for the user to come back.
						AssistantUtil.exitClient(mActivity);
					}
				}).setNeutralButton(context.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						AssistantUtil.exitClient(mActivity);
					}
				}).show();
	}

	private Activity mActivity;

	/**
	 * 显示自定义Toast
	 * 
	 * @return void
	 * @param context
	 * @param msg
	 * @param iType
	 *            消息提示的显示时间 1-长时间显示，其他值直接作为显示时长
	 */
	public static void ShowToast2(Context context, String msg, int iType) {
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.toast_custom, null);
		TextView txt_msg = (TextView) layout.findViewById(R.id.txt_msg);
		txt_msg.setText(msg);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Only 1 is mapped to LENGTH_LONG; any other value, such as the 500 that ActionSheet
		// passes, goes to setDuration unchanged.
		if (iType == 1)
			toast.setDuration(Toast.LENGTH_LONG);
		else
			toast.setDuration(iType);
		toast.setView(layout);
		toast.show();
	}

	public static Dialog ShowMyDialog(Context context, final String msg) {
		// Returned without being shown; the caller decides when to call show and dismiss.
		Dialog progressDialog = new Dialog(context, R.style.theme_dialog_alert);
		View view = LayoutInflater.from(context).inflate(
				R.layout.window_layout, null);
		TextView txt = (TextView) view.findViewById(R.id.message);
		txt.setText(msg);
		progressDialog.setContentView(view);
		// Touches outside the dialog do not close it, but setCancelable(true) still lets the back
		// key cancel it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	/**
	 * 获得用户的基本信息
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences getPreferencesInfo(Context context) {
		// Opens the private preferences file named by AppConstant.WIMART_LOGIN_INFO.
		return context.getSharedPreferences(
				AppConstant.WIMART_LOGIN_INFO, Context.MODE_PRIVATE);
	}

	public static String query(Context context, String key) {
		String value = null;
		// 得到resolver对象
		ContentResolver cr = context.getContentResolver();
		// Reads every row and every column of the user table, with no selection and no sort order.
		Cursor cursor = cr.query(CONTENT_URI, null, null, null, null);
		// 得到包含所有用户记录的cursor对象
		Log.i("AssistantUtil", "cursor1\uff1d" + cursor.getCount());
		// An empty table gives "" rather than null.
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			// Walks every row and overwrites value each time, so the result comes from the last
			// row in cursor order; e.g. rows with Id 3 then 7 give "7" for key "Id".
			while (!cursor.isAfterLast()) {
				int fieldColumnIndex = cursor
						.getColumnIndex(key);
				value = cursor.getString(fieldColumnIndex);

				cursor.moveToNext();
				Log.i("AssistantUtil", "key=" + key + ":" + "value="
						+ value);
			}
			cursor.close();
			return value;
		} else {
			cursor.close();
			return "";
		}

	}

	public static void update(Context context, String id, UserInfo userInfo) {
		ContentValues values = new ContentValues();
		values.put("phoneNum", userInfo.getTel());
		values.put("userName", userInfo.getName());
		values.put("loginState", userInfo.getLoginState());
		values.put("loginTime", userInfo.getTime());
		values.put("pw", userInfo.getPw());

		// Matches rows by Id. The Id column itself is not written, and the returned row count is
		// discarded.
		context.getContentResolver().update(CONTENT_URI, values,
				"Id=?", new String[] { id });
	}

	public static void updateSimple(Context context, String phone,
			String column, String userInput) {
		ContentValues values = new ContentValues();
		values.put(column, userInput);

		// Sets only the named column, on every row whose phoneNum equals phone, so several rows
		// with the same number all change.
		context.getContentResolver().update(CONTENT_URI, values,
				"phoneNum=?", new String[] { phone });
	}

	public static void delete(Context context, String id) {
		context.getContentResolver().delete(CONTENT_URI, "Id=?", new String[] { id });
		// The returned value is discarded; this call only logs the Id of each row left.
		query(context, "Id");
	}

	public static void insert(Context context, UserInfo userInfo) {
		ContentValues values = new ContentValues();
		// Unlike update, this also writes Id, so the row key comes from the UserInfo.
		values.put("Id", userInfo.getId());
		values.put("phoneNum", userInfo.getTel());
		values.put("userName", userInfo.getName());
		values.put("loginState", userInfo.getLoginState());
		values.put("loginTime", userInfo.getTime());
		values.put("pw", userInfo.getPw());
		Uri inserted = context.getContentResolver().insert(CONTENT_URI, values);

		Log.i("AssistantUtil",
				"insert=" + inserted);

	}
}
