/*
 * Shows the user's purchased assets of type 3 in a pull-to-refresh list and opens a detail screen
 * for a tapped item. onCreateView reads the user id from the host AccountAssetActivity, binds an
 * adapter to orderList and starts the first load. LiveAccountResponseHandler gets the result and
 * reaches the list, adapter, header text and loading dialog through the static accessors. Becoming
 * visible posts a delayed message to LiveRefreshHandler, and a pull-to-refresh reloads directly.
 */
package com.ixvovan.market.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountAssetActivity;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.widget.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.LiveAccountResponseHandler;
import unnamed.LiveRefreshHandler;
import unnamed.ProductListAdapter;
import unnamed.ProductBean;
import unnamed.CommonUtil;
import unnamed.XListViewListener;

public class Livefragment extends Fragment implements XListViewListener, AdapterView.OnItemClickListener {

	protected View rootView;
	protected XListView listView;
	private ProductListAdapter orderAdapter;
	private FragmentActivity hostActivity;
	private TextView headerText;
	private Dialog loadingDialog;

	private int userId;
	private List<ProductBean> orderList;
	/**
	 * What code the visibility message is sent with when the page becomes visible.
	 */
	private final int REFRESH_REQUEST= 0;
	private Handler visibilityHandler = new LiveRefreshHandler(this);

	// 供外部回调类访问内部状态
	public static Dialog getLoadingDialog(Livefragment fragment) {
		return fragment.loadingDialog;
	}

	/**
	 * Swaps the list reference the fragment reads; the adapter keeps the list it was built with.
	 */
	public static List setOrderList(Livefragment fragment, List orderList) {
		fragment.orderList = orderList;
		return orderList;
	}

	public static void stopListRefresh(Livefragment fragment) {
		fragment.stopListRefresh();
	}

	public static List getOrderList(Livefragment fragment) {
		return fragment.orderList;
	}

	public static ProductListAdapter getOrderAdapter(Livefragment fragment) {
		return fragment.orderAdapter;
	}

	public static TextView getHeaderText(Livefragment fragment) {
		return fragment.headerText;
	}

	public static FragmentActivity getHostActivity(Livefragment fragment) {
		return fragment.hostActivity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		this.rootView=inflater.inflate(R.layout.fragment_live_layout, container,false);
		this.hostActivity=getActivity();
		headerText = (TextView)this.rootView.findViewById(R.id.text_tag_no_live);
		loadingDialog = CommonUtil.getDialog(getActivity());
		
		this.listView = (XListView)this.rootView.findViewById(R.id.alllive_listview);
		this.listView.setPullRefreshEnable(true);
		this.listView.setPullLoadEnable(false);
		this.listView.setXListViewListener(this);
		
		// The host must be an AccountAssetActivity; any other host makes this cast throw.
		this.userId = ((AccountAssetActivity) getActivity()).userId;
		this.orderList = new ArrayList<ProductBean>();
		this.orderAdapter = new ProductListAdapter(orderList,	getActivity());
		this.listView.setAdapter(orderAdapter);
		this.listView.setOnItemClickListener(this);
		this.loadOrders();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Fixed at 0 for this list.
	 */
	@Override
	public int getCoutitm() {
		return 0;
	}

	@Override
	public int getArrList() {
		return 0;
	}
	@Override
	public void onRefresh() {
		this.loadOrders();
		// Clears the shared IsOther flag after the reload has been requested.
		AppConfig.setIsOther(false);
	}
	@Override
	public void onLoadMore() {
	}

	
	public void loadOrders(){
	
		// Shown on every load, including pull-to-refresh; this class never dismisses it.
		loadingDialog.show();
		CommonUtil.imageAnimation(getActivity(), loadingDialog);

		RequestParams params = new RequestParams("app_version_id", AppConfig.getAppVersionId());
		params.put("user_id", userId);
		params.put("type", "3");
		AppHttpApiClient.buyedAssetAllPost(params,
				new LiveAccountResponseHandler(this));
	}

	
	private void stopListRefresh() {
		// The null check lets the response handler call this even before onCreateView has run.
		if (this.listView != null) {
			this.listView.stopRefresh();
			this.listView.stopLoadMore();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before the view exists; the 300 ms delay gives the handler time to
		// act on a built view.
		if (getUserVisibleHint()) {

			this.visibilityHandler.sendEmptyMessageDelayed(REFRESH_REQUEST, 300);
		}
	}

	/* 点击条目进入详情，位置减去列表头部的一行 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with 5 items, position 1 opens item 0, position 5 opens item 4, and position 0
		// (the header) or 6 is ignored.
		if (orderList != null && position >= 1 && position <= orderList.size()) {
			ProductBean bean = orderList.get(position-1);
			Intent intent=new Intent(getActivity(),CurrentDetailActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("info", bean);
			intent.putExtras(bundle);	
			startActivity(intent);
		}
	}


}
