/*
 * Shows the current product list in a sticky-header list inside a pull-to-refresh view, fetching
 * it with is_current set to "Y". Responses go to ProductCurrResponseHandler, which receives this
 * fragment. The adapter is built over the public products list, and the static accessors expose
 * the refresh view, loading dialog, logger, host activity and a way to re-request. A fetch runs on
 * every onResume; pull-to-refresh and becoming visible schedule one through a one-second debounce
 * on a Handler. A receiver for this fragment's own action lives from onCreateView to onDestroy.
 */
package com.ixvovan.market.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
import com.ixvovan.market.widget.LinearRefreshableReView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductInfo;
import unnamed.ProductCurrDismissListener;
import unnamed.ProductCurrItemClickListener;
import unnamed.ProductCurrHeaderClickListener;
import unnamed.ProductCurrResponseHandler;
import unnamed.ProductCurrReceiver;
import unnamed.CurrentProductAdapter;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.DsLogger;
import unnamed.OnLinearRefreshableReViewListener;

@SuppressLint("ValidFragment")
public class ProductCurrFragment extends Fragment implements OnLinearRefreshableReViewListener {

	private Activity activity;
	private LinearRefreshableReView refreshView;
	private StickyListHeadersListView listView;
	private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());
	private Dialog dialog;
	private TextView dialogText;
	/**
	 * Created with the fragment, so it posts to the looper of the thread that constructs it.
	 */
	private Handler handler = new Handler();
	private String isCurrent = "Y";
	public CurrentProductAdapter adapter;
	private BroadcastReceiver br;

	/**
	 * Ends the refresh animation as soon as the request is sent, not when its response arrives.
	 */
	private final Runnable task = new Runnable() {
		@Override
		public void run() {
			requestProducts();
			refreshView.finishRefresh();
		}
	};
	/**
	 * Shared by reference with the adapter created in onCreateView.
	 */
	public List<ProductInfo> products = new ArrayList<ProductInfo>();

	@Override
	public void onResume() {
		super.onResume();
		requestProducts();
		MobclickAgent.onPageStart("ProductCurrFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductCurrFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_curr, container,
				false);
		this.activity = getActivity();
		if (br == null) {
			registerRefreshReceiver();
		}
		// Full-screen loading dialog that an outside touch cannot close; its button is handled by
		// ProductCurrDismissListener.
		dialog = new Dialog(activity, R.style.pro_Dialog_Fullscreen);
		dialog.setContentView(R.layout.logining_dialog_layout);
		dialogText = (TextView) dialog.findViewById(R.id.progress_circular);
		Button btn = (Button) dialog.findViewById(R.id.dialog_btn);
		btn.setOnClickListener(new ProductCurrDismissListener(this));
		dialog.setCanceledOnTouchOutside(false);

		// 刷新
		refreshView = (LinearRefreshableReView) view
				.findViewById(R.id.most_refreshable_view);
		refreshView.setRefreshListener(this);
		// 列表
		listView = (StickyListHeadersListView) view
				.findViewById(R.id.list_view);
		adapter = new CurrentProductAdapter(this, activity, products);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProductCurrItemClickListener(this));
		listView.setOnHeaderClickListener(new ProductCurrHeaderClickListener(this));
		// Puts the refresh view in its idle state once the list is wired up.
		refreshView.finishRefresh();
		return view;
	}

	/**
	 * Sends app_version_id, app_market_id and is_current "Y" to the current-product list endpoint.
	 */
	private void requestProducts() {
		RequestParams params = new RequestParams("app_version_id",
				AppConfig.getAppVersionId());
		params.put("app_market_id", AppConfig.getAppMarketId());
		params.put("is_current", isCurrent);

		AppHttpApiClient.productListLimitedCurrentPost(params,
				new ProductCurrResponseHandler(this));
	}

	@Override
	public void onStop() {
		dialog.dismiss();
		// Removes any pending task so a scheduled fetch cannot fire after the fragment has
		// stopped.
		handler.removeCallbacks(task);
		refreshView.finishRefresh();
		super.onStop();
		AppHttpApiClient.cancelAllRequest(true);
	}

	/**
	 * Debounces fetches: each call cancels any pending task, then posts a new one 1000 ms out. For
	 * example, calls at 0 ms and 600 ms produce a single fetch at about 1600 ms.
	 */
	private void scheduleRefresh() {
		handler.removeCallbacks(task);
		handler.postDelayed(task, 1000);
	}

	@Override
	public void onRefresh(LinearRefreshableReView view) {
		scheduleRefresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only becoming visible schedules a fetch; a hide leaves any pending task in place.
		if (isVisibleToUser) {
			scheduleRefresh();
		}
	}

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		// A distinct action string, so only broadcasts aimed at this fragment reach
		// ProductCurrReceiver.
		filter.addAction("com.juCatCat.market.ProductCurrFragment");
		br = new ProductCurrReceiver(this);
		activity.registerReceiver(br, filter);
	}

	@Override
	public void onDestroy() {

		// Unregisters from the same activity used at registration and clears the field so a later
		// onCreateView registers again.
		if (br != null) {
			activity.unregisterReceiver(br);
			br = null;
		}
		super.onDestroy();
	}

	// accessors for the listeners and handlers split out into unnamed
	public static String getIsCurrent(ProductCurrFragment a) { return a.isCurrent; }
	public static DsLogger getLogger(ProductCurrFragment a) { return a.logger; }
	public static LinearRefreshableReView getRefreshView(ProductCurrFragment a) { return a.refreshView; }
	public static Activity getHostActivity(ProductCurrFragment a) { return a.activity; }
	public static Dialog getLoadingDialog(ProductCurrFragment a) { return a.dialog; }
	public static void requestProductsOf(ProductCurrFragment a) { a.requestProducts(); }
}
