/*
 * Lists products with is_current set to "N" for the stored user in a sticky-header list under a
 * pull-to-refresh view. Responses go to ProductResponseHandler, which receives this fragment. The
 * adapter is built over the public products list, and the static accessors expose the refresh
 * view, dialog, logger, host activity and a way to re-request. A fetch runs on every onResume;
 * pull-to-refresh and becoming visible schedule one through a one-second debounce on a Handler. A
 * receiver for this fragment's own action lives from onCreateView to onDestroy.
 */
package com.ixvovan.market.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.ixvovan.market.R;
import com.ixvovan.market.widget.LinearRefreshableView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductInfo;
import unnamed.ProductDismissClickListener;
import unnamed.ProductItemClickListener;
import unnamed.ProductHeaderClickListener;
import unnamed.ProductResponseHandler;
import unnamed.ProductRefreshReceiver;
import unnamed.ProductListAdapter3;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.DsLogger;
import unnamed.OnLinearRefreshableViewListener;

@SuppressLint("ValidFragment")
public class ProductFragment extends Fragment implements OnLinearRefreshableViewListener {

	private Activity activity;
	private LinearRefreshableView refreshView;
	private StickyListHeadersListView listView;
	private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());
	private Dialog dialog;
	private TextView dialogText;
	/**
	 * Created with the fragment, so it posts to the looper of the thread that constructs it.
	 */
	private Handler handler = new Handler();
	private String isCurrent = "N";
	public ProductListAdapter3 adapter;
	private BroadcastReceiver refreshReceiver;

	/**
	 * Ends the refresh animation right after the request is sent, not when its response arrives.
	 */
	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			requestProducts();
			refreshView.finishRefresh();
		}
	};
	int pageIndex = 0;

	/**
	 * Shared by reference with the adapter created in onCreateView.
	 */
	public List<ProductInfo> products = new ArrayList<ProductInfo>();

	@Override
	public void onResume() {
		super.onResume();
		requestProducts();
		MobclickAgent.onPageStart("ProductFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product, container,
				false);
		this.activity = getActivity();
		if (refreshReceiver == null) {
			registerRefreshReceiver();
		}
		// Full-screen loading dialog that an outside touch cannot close; its button is handled by
		// ProductDismissClickListener.
		dialog = new Dialog(activity, R.style.pro_Dialog_Fullscreen);
		dialog.setContentView(R.layout.logining_dialog_layout);
		dialogText = (TextView) dialog.findViewById(R.id.progress_circular);
		Button btn = (Button) dialog.findViewById(R.id.dialog_btn);
		btn.setOnClickListener(new ProductDismissClickListener(this));
		dialog.setCanceledOnTouchOutside(false);

		// 刷新
		refreshView = (LinearRefreshableView) view
				.findViewById(R.id.most_refreshable_view);
		refreshView.setRefreshListener(this);
		// 列表
		listView = (StickyListHeadersListView) view
				.findViewById(R.id.list_view);
		adapter = new ProductListAdapter3(this, activity, products);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProductItemClickListener(this));
		listView.setOnHeaderClickListener(new ProductHeaderClickListener(this));
		refreshView.finishRefresh();
		return view;
	}

	private void requestProducts() {
		// Falls back to getActivity when activity is not stored yet, since this method is also
		// reachable through requestProductsOf and the refresh task, not only after onCreateView.
		if(activity == null){
			activity = getActivity();
		}
		SharedPreferences sp = activity.getSharedPreferences("USER_DATA", 0);
		// Sends app_version_id, app_market_id, is_current "N" and the stored USER_ID (0 when none
		// is stored).
		RequestParams params = new RequestParams("app_version_id",
				AppConfig.getAppVersionId());
		params.put("app_market_id", AppConfig.getAppMarketId());
		params.put("is_current", isCurrent);
		params.put("user_id",sp.getInt("USER_ID", 0));

		AppHttpApiClient.ProductListLimitedPost(params,
				new ProductResponseHandler(this));
	}

	@Override
	public void onStop() {
		dialog.dismiss();
		// Removes any pending task so a scheduled fetch does not run after the fragment stops.
		handler.removeCallbacks(refreshTask);
		refreshView.finishRefresh();
		super.onStop();
		AppHttpApiClient.cancelAllRequest(true);
	}

	/**
	 * Each call cancels any pending task and posts a new one 1000 ms out. For example, calls at 0
	 * ms and 900 ms give one fetch at about 1900 ms.
	 */
	private void scheduleRefresh() {
		handler.removeCallbacks(refreshTask);
		handler.postDelayed(refreshTask, 1000);
	}

	@Override
	public void onRefresh(LinearRefreshableView view) {
		scheduleRefresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only becoming visible schedules a fetch; hiding leaves any pending task as it is.
		if (isVisibleToUser) {
			scheduleRefresh();
		}
	}

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		// A distinct action string, so only broadcasts for this fragment reach
		// ProductRefreshReceiver.
		filter.addAction("com.juCatCat.market.ProductFragment");
		refreshReceiver = new ProductRefreshReceiver(this);
		activity.registerReceiver(refreshReceiver, filter);
	}

	@Override
	public void onDestroy() {

		// Unregisters from the same activity used at registration and clears the field so a later
		// onCreateView can register again.
		if (refreshReceiver != null) {
			activity.unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		super.onDestroy();
	}

	// accessors for the listeners and handlers split out into unnamed
	public static String getIsCurrent(ProductFragment a) { return a.isCurrent; }
	public static DsLogger getLogger(ProductFragment a) { return a.logger; }
	public static LinearRefreshableView getRefreshView(ProductFragment a) { return a.refreshView; }
	public static Activity getHostActivity(ProductFragment a) { return a.activity; }
	public static Dialog getLoadingDialog(ProductFragment a) { return a.dialog; }
	public static void requestProductsOf(ProductFragment a) { a.requestProducts(); }
}
