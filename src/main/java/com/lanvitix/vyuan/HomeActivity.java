package com.lanvitix.vyuan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import com.lanvitix.vyuan.Interface.HomeStandardListener;
import com.lanvitix.vyuan.fragment.HomeFragment;
import com.lanvitix.vyuan.fragment.UsersCenterFragment;
import com.lanvitix.vyuan.util.AssistantUtil;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

/**
 * Launcher: a TabHost whose tabs show HomeFragment and UsersCenterFragment. A tab's fragment is
 * added the first time the tab is chosen, then shown or hidden.
 */
public class HomeActivity extends FragmentActivity implements HomeStandardListener,TabHost.OnTabChangeListener,TabHost.TabContentFactory{
	private HomeStandardListener mListener = null;
	private Fragment[] fragments = {new HomeFragment(), new UsersCenterFragment()};
	private Fragment current = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The tabs add this activity's own fragments, so none is restored from a saved state.
		super.onCreate(null);
		this.setContentView(R.layout.home);
		AssistantUtil.AddActivityList(this);
		mListener = this;
		mListener.recvBundleData();
		mListener.selViewTemplate();
		if (!AssistantUtil.isConnect(this)) {
			new AssistantUtil().NetWorkStatus(this);
		}
	}
	@Override
	public void recvBundleData() {
		
	}
	@Override
	public void selViewTemplate() {
		mListener.updateTabHost((TabHost)this.findViewById(android.R.id.tabhost));
	}
	@Override
	public void updateTabHost(TabHost host) {
		host.setup();
		// Set before the first addTab, which selects tab "0" and so adds HomeFragment.
		host.setOnTabChangedListener(this);
		host.addTab(host.newTabSpec("0").setIndicator("首页").setContent(this));
		host.addTab(host.newTabSpec("1").setIndicator("个人中心").setContent(this));
	}
	@Override
	public View createTabContent(String tag) {
		return new View(this);
	}
	@Override
	public void onTabChanged(String tabId) {
		Fragment next = fragments[Integer.parseInt(tabId)];
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current != null) {
			ft.hide(current);
		}
		if (next.isAdded()) {
			ft.show(next);
		} else {
			ft.add(R.id.realtabcontent, next, tabId);
		}
		ft.commit();
		current = next;
	}
	@Override
	public void processingServiceData() {
		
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
