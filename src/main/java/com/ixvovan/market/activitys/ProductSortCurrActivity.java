/*
 * Shows a paged product list for one series in an XListView, requested through
 * productseriesListCurrPost and answered by a ProductSortCurrResponseHandler. onCreate takes the
 * series id, title and isCurrent flag from the intent, builds the retry and loading dialogs and an
 * adapter over productList, and attaches the back, refresh, item-click and scroll listeners. Each
 * onResume starts again from page 1 via loadProducts; pulling down or up posts a reload or
 * next-page task to a Handler after one second, and finishRefresh ends the indicators and saves
 * the time. The static fields are shared by every instance, and static accessors taking an
 * instance give outside code its private members.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.widget.XListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.ProductInfo;
import unnamed.ProductSortCurrAdapter;
import unnamed.ProductSortCurrCloseListener;
import unnamed.ProductSortCurrDismissListener;
import unnamed.ProductSortCurrItemClickListener;
import unnamed.ProductSortCurrNextPageTask;
import unnamed.ProductSortCurrRefreshListener;
import unnamed.ProductSortCurrReloadTask;
import unnamed.ProductSortCurrResponseHandler;
import unnamed.ProductSortCurrScrollListener;
import unnamed.XListViewListener;

public class ProductSortCurrActivity extends BaseActivity implements XListViewListener {
	private Dialog loadingDialog;
	private Dialog sortDialog;
	/**
	 * Static flag shared by all instances; when false, loadProducts sends its request without
	 * showing the loading dialog.
	 */
	private static boolean showLoading = true;
	/**
	 * Forced to true in each onCreate and otherwise changed only through setFirstLoad.
	 */
	private static boolean firstLoad;
	/**
	 * Page sent with each request; public and static, so other classes can advance it, and
	 * onResume resets it to 1.
	 */
	public static int pageNumber = 1;;
	private XListView listView;
	private ProductSortCurrAdapter adapter;	
	private DsLogger logger20 = DsLogger.getLogger(getClass()
			.getSimpleName());
	/**
	 * Holds this instance after onCreate and serves as the Context for the loading dialog.
	 */
	private ProductSortCurrActivity self;
	public List<ProductInfo> productList = new ArrayList<ProductInfo>();
	public List<ProductInfo> extraList = new ArrayList<ProductInfo>();
	private Handler handler = new Handler();
	private SharedPreferences prefs;
	/**
	 * Null until setJsonArray stores an array.
	 */
	private JSONArray jsonArray = null;
	private int seriesId;
	private String isCurrent;
	/**
	 * Static list size returned by getArrList and getArrListSize.
	 */
	private static int arrListSize;
	private TextView dialogText;


	@Override
	protected void onStop() {
		// Dismiss both dialogs, created in onCreate, so neither stays shown once the screen stops.
		loadingDialog.dismiss();
		sortDialog.dismiss();
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_main);
		self = this;
		// Dialog for retry notices: its text view is kept in dialogText and its button closes it
		// through a dismiss listener.
		sortDialog = new Dialog(ProductSortCurrActivity.this, R.style.dialog);
		sortDialog.setContentView(R.layout.dialog);
		dialogText = (TextView) sortDialog.findViewById(R.id.dialog_text);
		Button retryDismiss = (Button) sortDialog.findViewById(R.id.retry_dimiss);
		retryDismiss.setOnClickListener(new ProductSortCurrDismissListener(this));
		// Touches outside the dialog do not close it.
		sortDialog.setCanceledOnTouchOutside(false);
		TextView stockSort = (TextView) findViewById(R.id.stock_sort);
		firstLoad = true;
		Intent intent = this.getIntent();
		// A missing series id becomes -1; missing sort or isCurrent extras are null.
		seriesId = intent.getIntExtra("seriesid", -1);
		String sort = intent.getStringExtra("sort");
		isCurrent = intent.getStringExtra("isCurrent");
		stockSort.setText(sort);

		loadingDialog = CommonUtil.getDialog(self);
		
		Button stockSortRefresh = (Button) findViewById(R.id.my_stock_refresh);

		Button backBtn = (Button) findViewById(R.id.my_stock_back);
		backBtn.setOnClickListener(new ProductSortCurrCloseListener(this));

		stockSortRefresh.setText("刷新");
		// Hidden, so the refresh listener below only fires if the button is shown later.
		stockSortRefresh.setVisibility(View.GONE);

		stockSortRefresh.setOnClickListener(new ProductSortCurrRefreshListener(this));

		listView = (XListView) findViewById(R.id.product_xlistview);
		// Both pull-to-refresh and load-more are on, reported to this activity through onRefresh
		// and onLoadMore.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		/* 监听器 */
		listView.setXListViewListener(this);
		// 记录下拉刷新时间
		prefs = getSharedPreferences("shuaxin", 0);
		// No time is shown until a refresh has been stored once.
		if (prefs.getString("time", "").length() > 0) {
			listView.setRefreshTime(prefs.getString("time", ""));
		}
		/* 实例化适配器 */
		adapter = new ProductSortCurrAdapter(this, this, productList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ProductSortCurrItemClickListener(this));

		/* ListView滚动事件 */
		listView.setOnScrollListener(new ProductSortCurrScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume starts from the first page before requesting.
		pageNumber = 1;
		loadProducts();
	}

	/**
	 * 
	 * @decription 请求更新列表数据
	 */
	private void loadProducts() {

		// 展示加载中动画
		if (showLoading) {
			// The dialog appears only while the static showLoading flag is true.
			loadingDialog.show();
			CommonUtil.imageAnimation(self, loadingDialog);
		}
		// Each request carries the version id, series id, current page and the isCurrent extra as
		// given.
		RequestParams params = new RequestParams();
		params.put("app_version_id", AppConfig.getAppVersionId());
		params.put("series_id", seriesId);
		params.put("page_number", pageNumber);
		params.put("is_current", isCurrent);
		AppHttpApiClient.productseriesListCurrPost(params,
				new ProductSortCurrResponseHandler(this));
	}

	/** 刷新 */
	@Override
	public void onRefresh() {
		// Schedules the reload task 1000 ms later on this activity's handler.
		handler.postDelayed(new ProductSortCurrReloadTask(this), 1000);
	}

	/** 加载 */
	@Override
	public void onLoadMore() {
		// Schedules the next-page task 1000 ms later; onDestroy cancels it if still pending.
		handler.postDelayed(new ProductSortCurrNextPageTask(this), 1000);
	}

	/**
	 * Called after a request ends; stops both refresh and load-more, since either gesture may have
	 * started it.
	 */
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();

		/* 获得当前时间 */
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		// 获得当前时间
		String dateTime = formatter
				.format(new Date());

		// The label gets the stored time first and the current time is saved after, so it shows
		// the previous refresh: finishing at 10:00:00 and then 10:02:00 displays 10:00:00 after
		// the second.
		if (prefs.getString("time", "").length() > 0) {
			listView.setRefreshTime(prefs.getString("time", ""));
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("time", dateTime);
		// Synchronous write; the returned success flag is not checked.
		editor.commit();
	}

	/**
	 * The static setters assign and return the new value.
	 */
	public static int setArrListSize(int arrListSize) {
		return ProductSortCurrActivity.arrListSize = arrListSize;
	}

	public static Dialog getSortDialog(ProductSortCurrActivity self) {
		return self.sortDialog;
	}

	public static JSONArray setJsonArray(ProductSortCurrActivity self,
			JSONArray jsonArray) {
		return self.jsonArray = jsonArray;
	}

	public static boolean setShowLoading(boolean showLoading) {
		return ProductSortCurrActivity.showLoading = showLoading;
	}

	/**
	 * Lets code outside the class start loadProducts on a given instance.
	 */
	public static void triggerLoadProducts(ProductSortCurrActivity self) {
		self.loadProducts();
	}

	public static boolean setFirstLoad(boolean firstLoad) {
		return ProductSortCurrActivity.firstLoad = firstLoad;
	}

	public static ProductSortCurrActivity getSelf(ProductSortCurrActivity self) {
		return self.self;
	}

	public static int getArrListSize() {
		return arrListSize;
	}

	public static JSONArray getJsonArray(ProductSortCurrActivity self) {
		return self.jsonArray;
	}

	public static XListView getListView(ProductSortCurrActivity self) {
		return self.listView;
	}

	public static boolean isFirstLoad() {
		return firstLoad;
	}

	public static Dialog getLoadingDialog(ProductSortCurrActivity self) {
		return self.loadingDialog;
	}

	public static ProductSortCurrAdapter getAdapter(ProductSortCurrActivity self) {
		return self.adapter;
	}

	public static DsLogger getLogger(ProductSortCurrActivity self) {
		return self.logger20;
	}

	public static TextView getDialogText(ProductSortCurrActivity self) {
		return self.dialogText;
	}

	/**
	 * Lets code outside the class run finishRefresh on a given instance.
	 */
	public static void triggerFinishRefresh(ProductSortCurrActivity self) {
		self.finishRefresh();
	}

	/**
	 * XListViewListener hook returning the static page number.
	 */
	@Override
	public int getCoutitm() {
		return ProductSortCurrActivity.pageNumber;
	}

	@Override
	public int getArrList() {
		return ProductSortCurrActivity.arrListSize;
	}


	@Override
	protected void onDestroy() {
		// Clears all pending handler callbacks so scheduled reload or next-page tasks cannot run
		// after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
