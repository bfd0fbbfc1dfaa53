/*
 * Shows the signed-in user's product list in a sticky-header list under a pull-to-refresh view,
 * with a tappable header row that opens a web page. Responses go to DeProductsResponseHandler,
 * which receives this fragment. The static accessors let other classes set the header's url and
 * title, reach the title text view, refresh view, dialog and logger, and re-request. A tap on the
 * header does nothing until a non-empty url has been set. A fetch runs on each onResume;
 * pull-to-refresh and becoming visible schedule one through a one-second Handler debounce. A
 * receiver for this fragment's action lives from onCreateView to onDestroy.
 */
package com.ixvovan.market.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.widget.LinearRefreshableReView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductInfo;
import unnamed.DeDismissClickListener;
import unnamed.DeItemClickListener;
import unnamed.DeProductsResponseHandler;
import unnamed.DeRefreshReceiver;
import unnamed.DeProductAdapter;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.DsLogger;
import unnamed.OnLinearRefreshableReViewListener;

@SuppressLint("ValidFragment")
public class ProductDeFragment extends Fragment implements
		OnLinearRefreshableReViewListener, View.OnClickListener {

	private Activity activity;
	private LinearRefreshableReView refreshView;
	private StickyListHeadersListView listView;
	private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());
	private Dialog dialog;
	private TextView dialogText;
	private Handler handler = new Handler();
	public DeProductAdapter adapter;
	private BroadcastReceiver br;
	/**
	 * Header label text view, exposed through getTitleText.
	 */
	private TextView titleText;

	/**
	 * Ends the refresh animation right after the request is sent, without waiting for the
	 * response.
	 */
	private final Runnable task = new Runnable() {
		@Override
		public void run() {
			requestDetails();
			refreshView.finishRefresh();
		}
	};
	/**
	 * Stays empty until setUrl stores a value, and onClick tests for exactly the empty string.
	 * title stays null until setTitle is called.
	 */
	private String url = "";
	private String title;
	/**
	 * Shared by reference with the adapter created in onCreateView.
	 */
	public List<ProductInfo> products = new ArrayList<ProductInfo>();

	@Override
	public void onResume() {
		super.onResume();
		requestDetails();
		MobclickAgent.onPageStart("ProductDeFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductDeFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_de, container,
				false);
		this.activity = getActivity();
		if (br == null) {
			registerRefreshReceiver();
		}
		LinearLayout de_product_layout = (LinearLayout) view
				.findViewById(R.id.de_product_layout);
		titleText = (TextView) view.findViewById(R.id.de_product_text);
		// The fragment itself handles header taps; see onClick.
		de_product_layout.setOnClickListener(this);
		// Full-screen loading dialog that an outside touch cannot close; its button is handled by
		// DeDismissClickListener.
		dialog = new Dialog(activity, R.style.pro_Dialog_Fullscreen);
		dialog.setContentView(R.layout.logining_dialog_layout);
		dialogText = (TextView) dialog.findViewById(R.id.progress_circular);
		Button btn = (Button) dialog.findViewById(R.id.dialog_btn);
		btn.setOnClickListener(new DeDismissClickListener(this));
		dialog.setCanceledOnTouchOutside(false);

		// 刷新
		refreshView = (LinearRefreshableReView) view
				.findViewById(R.id.most_refreshable_view);
		refreshView.setRefreshListener(this);
		// 列表
		listView = (StickyListHeadersListView) view
				.findViewById(R.id.list_view);
		adapter = new DeProductAdapter(this, activity, products);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DeItemClickListener(this));
		refreshView.finishRefresh();
		return view;
	}

	/**
	 * Only the header layout id is handled. With a url set, this starts WebViewActivity with that
	 * url, page 36 and the current title, which may still be null.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.de_product_layout:
			if(!"".equals(url)){
				Intent webIntent = new Intent(activity, WebViewActivity.class);
				webIntent.putExtra("url", url);
				webIntent.putExtra("page", 36);
				webIntent.putExtra("title", title);
				startActivity(webIntent);
			}
			break;
		}
	}

	/**
	 * Sends app_version_id and the stored USER_ID, which is 0 when none is stored, to the product
	 * detail list endpoint.
	 */
	private void requestDetails() {
		SharedPreferences sp = activity.getSharedPreferences("USER_DATA", 0);
		RequestParams params = new RequestParams("app_version_id",
				AppConfig.getAppVersionId());
		params.put("user_id",sp.getInt("USER_ID", 0));

		AppHttpApiClient.productDeList(params, new DeProductsResponseHandler(this));
	}

	@Override
	public void onStop() {
		dialog.dismiss();
		// Removes any pending task so no fetch fires after the fragment has stopped.
		handler.removeCallbacks(task);
		refreshView.finishRefresh();
		super.onStop();
		AppHttpApiClient.cancelAllRequest(true);
	}

	/**
	 * Each call cancels any pending task before posting a new one 1000 ms out. For example, a pull
	 * at 0 ms and a visibility change at 400 ms produce a single fetch at about 1400 ms.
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
		// Only becoming visible schedules a fetch; a hide leaves any pending task untouched.
		if (isVisibleToUser) {
			scheduleRefresh();
		}
	}

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		// A distinct action string, so only broadcasts for this fragment reach DeRefreshReceiver.
		filter.addAction("com.juCatCat.market.ProductDeFragment");
		br = new DeRefreshReceiver(this);
		activity.registerReceiver(br, filter);
	}

	@Override
	public void onDestroy() {

		// Unregisters from the activity used at registration and clears the field so a later
		// onCreateView can register again.
		if (br != null) {
			activity.unregisterReceiver(br);
			br = null;
		}
		super.onDestroy();
	}

	// accessors for the listeners and handlers split out into unnamed
	public static DsLogger getLogger(ProductDeFragment a) { return a.logger; }
	public static LinearRefreshableReView getRefreshView(ProductDeFragment a) { return a.refreshView; }
	public static TextView getTitleText(ProductDeFragment a) { return a.titleText; }
	public static void setTitle(ProductDeFragment a, String v) { a.title = v; }
	public static void setUrl(ProductDeFragment a, String v) { a.url = v; }
	public static Activity getHostActivity(ProductDeFragment a) { return a.activity; }
	public static Dialog getLoadingDialog(ProductDeFragment a) { return a.dialog; }
	public static void requestDetailsOf(ProductDeFragment a) { a.requestDetails(); }
}
