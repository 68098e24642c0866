/*
 * Builds the home screen: an advert pager at the top and a grid of entries below it, with taps
 * leading to screens, toasts or the phone dialer. onCreateView sets up both parts through the
 * StandardListener callbacks on this same fragment. Advert clicks and grid clicks both come back
 * to this fragment, which reuses one Bundle made in onAttach to pass a "title" extra to each
 * activity it starts.
 */
package com.lanvitix.vyuan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lanvitix.vyuan.HelpToLearnActivity;
import com.lanvitix.vyuan.Interface.StandardListener;
import com.lanvitix.vyuan.R;
import com.lanvitix.vyuan.WebContentActivity;
import com.lanvitix.vyuan.util.AdvertViewPager;
import com.lanvitix.vyuan.util.AssistantUtil;
import com.lanvitix.vyuan.util.HomeGridView;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

public class HomeFragment extends Fragment implements StandardListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private StandardListener mListener;

	private AdvertViewPager mAdvertViewPager = null;

	private LinearLayout commandProLayout = null;

	private String[] names = null;

	private TypedArray images = null;

	private HomeGridView mGridView = null;

	/**
	 * Reused by every tap handler; each handler assigns a new intent before starting it.
	 */
	private Intent intent = null;

	/**
	 * Shared by the advert and grid handlers; both write only "title", so each tap overwrites the
	 * previous value rather than adding keys.
	 */
	private Bundle bundle = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created at attach, before onCreateView sets any click listener, so the handlers never
		// see it null.
		bundle = new Bundle();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_frag, container, false);
		LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.advert);
		mAdvertViewPager = new AdvertViewPager(getActivity(), true, R.drawable.logo);
		// Must be looked up before selViewTemplate runs below, because that method adds the grid
		// into this layout.
		commandProLayout = (LinearLayout) view.findViewById(R.id.comendProContent);
		mListener = this;
		// The callbacks go through the interface to this same fragment; recvBundleData is empty,
		// so only selViewTemplate has any effect.
		mListener.recvBundleData();
		mListener.selViewTemplate();

		try {
			// Loads the URL list, inflates the pager layout and builds the pager, in that order,
			// before its view is taken. If any step throws JSONException, the pager is never added
			// to the advert layout, but the click listener below is still set.
			mAdvertViewPager
					.initUrlList("http://a3.qpic.cn/psb?/b57001a8-caf4-4177-92d2-4198fa1dd448/SokY3rWLKnQLUpy8glNme*r12maWBvtKiH6qcl5valY!/b/dGoAAAAAAAAA&ek=1&kp=1&pt=0&bo=wAN.AsADfgIFACM!&sce=0-12-12&rf=viewer_311#http://a2.qpic.cn/psb?/b57001a8-caf4-4177-92d2-4198fa1dd448/dHKqliGHMnp1kfuVvhKTj0gVzOFCRqQfwqepTsv9848!/b/dGEBAAAAAAAA&ek=1&kp=1&pt=0&bo=wAOAAsADgAIFACM!&sce=0-12-12&rf=viewer_311",
							"");
			mAdvertViewPager.inflateLayoutView(R.layout.advert);
			mAdvertViewPager.initViewPager();
			LinearLayout.LayoutParams mViewPagerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.addView(mAdvertViewPager.advertViewImg(), mViewPagerParams);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		mAdvertViewPager
				.setmPagerListener(new AdvertViewPager.AdvertViewPagerListener() {

					@Override
					public void advPagerClicked(int position)
							throws JSONException {
						// The clicked position is ignored: every advert opens WebContentActivity
						// with the same title.
						intent = new Intent(getActivity(),
								WebContentActivity.class);
						bundle.putString("title", "详情");
						intent.putExtras(bundle);
						startActivity(intent);

					}
				});

		return view;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void recvBundleData() {

	}

	@Override
	public void processingServiceData() {

	}

	@Override
	public void selViewTemplate() {
		// Names and images come from parallel resource arrays; names is kept so onItemClick can
		// title the screen for a tapped index.
		names = getResources().getStringArray(R.array.vyuanNames);
		images = getResources().obtainTypedArray(R.array.vyuanImages);
		mGridView = new HomeGridView(getActivity(), names, images);
		// The inner GridView is found inside the view that HomeGridView built, and its taps go to
		// this fragment's onItemClick.
		GridView lv = (GridView) mGridView.getView().findViewById(R.id.cs_gv);

		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		commandProLayout.addView(mGridView.getView(), gridParams);
		lv.setOnItemClickListener(this);
	}

	@Override
	public void CustomAdapter() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView builds a new pager with its own scroll thread, so this one ends with its view.
		mAdvertViewPager.stopScroll();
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions map to fixed actions: 0 opens a screen titled names[0], 1 to 6 show the same
		// short toast, 7 opens the dialer, and any higher position does nothing.
		switch (position) {
		case 0:
			intent = new Intent(getActivity(),
					HelpToLearnActivity.class);
			bundle.putString("title", names[position]);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 1:
			AssistantUtil.ShowToast2(getActivity(), getString(R.string.msg),
					500);
			break;
		case 2:
			AssistantUtil.ShowToast2(getActivity(), getString(R.string.msg),
					500);
			break;
		case 3:
			AssistantUtil.ShowToast2(getActivity(), getString(R.string.msg),
					500);
			break;
		case 4:
			AssistantUtil.ShowToast2(getActivity(), getString(R.string.msg),
					500);
			break;
		case 5:
			AssistantUtil.ShowToast2(getActivity(), getString(R.string.msg),
					500);
			break;
		case 6:
			AssistantUtil.ShowToast2(getActivity(), getString(R.string.msg),
					500);
			break;
		case 7:
			// ACTION_DIAL only fills in the number in the dialer; the user still has to place the
			// call.
			intent = new Intent(
					Intent.ACTION_DIAL, Uri.parse("tel:12351"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
	}

}
