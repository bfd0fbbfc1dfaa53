/*
 * Shows a paged product list for one series in an XListView with pull-to-refresh and load-more.
 * onCreate reads the series id, title and isCurrent flag from the launching intent, builds the
 * retry dialog, the loading dialog and the adapter over productList, and wires the listeners.
 * onResume sets pageNumber to 1 and calls loadProducts, which posts series_id, page_number and
 * is_current and passes the reply to a ProductSortResponseHandler. Pull gestures schedule a reload
 * or next-page task one second later through a Handler, and finishRefresh stops both list
 * indicators and stores the refresh time. showLoading, firstLoad, pageNumber and arrListSize are
 * static, so every instance shares them, and static accessors taking an instance expose its
 * private members outside the class.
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
import unnamed.ProductSortAdapter;
import unnamed.ProductSortCloseListener;
import unnamed.ProductSortDismissListener;
import unnamed.ProductSortItemClickListener;
import unnamed.ProductSortNextPageTask;
import unnamed.ProductSortRefreshListener;
import unnamed.ProductSortReloadTask;
import unnamed.ProductSortResponseHandler;
import unnamed.ProductSortScrollListener;
import unnamed.XListViewListener;

public class ProductSortActivity extends BaseActivity implements XListViewListener {
	private Dialog loadingDialog;
	private Dialog sortDialog;
	/**
	 * Static, so a value set through setShowLoading carries over to later instances; loadProducts
	 * shows the loading dialog only while it is true.
	 */
	private static boolean showLoading = true;
	/**
	 * Set to true on every onCreate; read through isFirstLoad and changed through setFirstLoad.
	 */
	private static boolean firstLoad;
	/**
	 * Page number sent by loadProducts. onResume sets it to 1 before its request, so the starting
	 * 8 is replaced then; being public and static, other code can change it between requests.
	 */
	public static int pageNumber = 8;;
	private XListView listView;
	private ProductSortAdapter adapter;
	private DsLogger logger19 = DsLogger.getLogger(getClass()
			.getSimpleName());
	/**
	 * Set to this instance in onCreate and used as the Context for the loading dialog and its
	 * animation.
	 */
	private ProductSortActivity self;
	public List<ProductInfo> productList = new ArrayList<ProductInfo>();
	public List<ProductInfo> extraList = new ArrayList<ProductInfo>();
	private Handler handler = new Handler();
	private SharedPreferences prefs;
	/**
	 * Stays null until setJsonArray stores a value.
	 */
	private JSONArray jsonArray = null;
	private int seriesId;
	private String isCurrent;
	/**
	 * Static size reported to the list through getArrList; changed only through setArrListSize.
	 */
	private static int arrListSize;
	private TextView dialogText;


	@Override
	protected void onStop() {
		// Both dialogs are created in onCreate, so they exist here; dismissing them keeps neither
		// on screen once the activity is no longer visible.
		loadingDialog.dismiss();
		sortDialog.dismiss();
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_main);
		self = this;
		// The retry dialog's text view is kept in dialogText and its button gets a dismiss
		// listener; with outside-touch cancel turned off, only that button or code closes it.
		sortDialog = new Dialog(ProductSortActivity.this, R.style.dialog);
		sortDialog.setContentView(R.layout.dialog);
		dialogText = (TextView) sortDialog.findViewById(R.id.dialog_text);
		Button retryDismiss = (Button) sortDialog.findViewById(R.id.retry_dimiss);
		retryDismiss.setOnClickListener(new ProductSortDismissListener(this));
		sortDialog.setCanceledOnTouchOutside(false);
		TextView stockSort = (TextView) findViewById(R.id.stock_sort);
		firstLoad = true;
		Intent intent = this.getIntent();
		// seriesId falls back to -1 when the extra is missing; sort and isCurrent are null then.
		seriesId = intent.getIntExtra("seriesid", -1);
		String sort = intent.getStringExtra("sort");
		isCurrent = intent.getStringExtra("isCurrent");
		stockSort.setText(sort);

		loadingDialog = CommonUtil.getDialog(self);
		
		Button stockSortRefresh = (Button) findViewById(R.id.my_stock_refresh);

		Button backBtn = (Button) findViewById(R.id.my_stock_back);
		backBtn.setOnClickListener(new ProductSortCloseListener(this));

		stockSortRefresh.setText("刷新");
		// The refresh button is hidden, so its listener fires only if the button is made visible
		// again.
		stockSortRefresh.setVisibility(View.GONE);

		stockSortRefresh.setOnClickListener(new ProductSortRefreshListener(this));

		listView = (XListView) findViewById(R.id.product_xlistview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		/* 监听器 */
		listView.setXListViewListener(this);
		// 记录下拉刷新时间
		prefs = getSharedPreferences("shuaxin", 0);
		// The empty-string default means no time is shown until a refresh has finished at least
		// once.
		if (prefs.getString("time", "").length() > 0) {
			listView.setRefreshTime(prefs.getString("time", ""));
		}
		/* 实例化适配器 */
		adapter = new ProductSortAdapter(this, this, productList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ProductSortItemClickListener(this));

		/* ListView滚动事件 */
		listView.setOnScrollListener(new ProductSortScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on every resume, so coming back to this screen requests the first page again.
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
			loadingDialog.show();
			CommonUtil.imageAnimation(self, loadingDialog);
		}
		RequestParams params = new RequestParams();
		params.put("app_version_id", AppConfig.getAppVersionId());
		params.put("series_id", seriesId);
		params.put("page_number", pageNumber);
		params.put("is_current", isCurrent);
		AppHttpApiClient.productseriesListPost(params,
				new ProductSortResponseHandler(this));
	}

	/** 刷新 */
	@Override
	public void onRefresh() {
		// The reload task runs on this handler 1000 ms later; onDestroy drops it if the activity
		// goes away first.
		handler.postDelayed(new ProductSortReloadTask(this), 1000);
		
	}

	/** 加载 */
	@Override
	public void onLoadMore() {
		handler.postDelayed(new ProductSortNextPageTask(this), 1000);
	}

	/**
	 * Stops both indicators, since either a refresh or a load-more may have started the request.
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

		// The stored time is shown before it is overwritten, so the label shows the previous
		// refresh: refreshes at 09:00:00 and then 09:05:00 leave 09:00:00 on the label after the
		// second.
		if (prefs.getString("time", "").length() > 0) {
			listView.setRefreshTime(prefs.getString("time", ""));
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("time", dateTime);
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();
	}

	/**
	 * The static setters return the value they assign.
	 */
	public static int setArrListSize(int arrListSize) {
		return ProductSortActivity.arrListSize = arrListSize;
	}

	public static Dialog getSortDialog(ProductSortActivity self) {
		return self.sortDialog;
	}

	public static JSONArray setJsonArray(ProductSortActivity self,
			JSONArray jsonArray) {
		return self.jsonArray = jsonArray;
	}

	public static boolean setShowLoading(boolean showLoading) {
		return ProductSortActivity.showLoading = showLoading;
	}

	/**
	 * Wraps the private loadProducts so code outside the class can start a request for a given
	 * instance.
	 */
	public static void triggerLoadProducts(ProductSortActivity self) {
		self.loadProducts();
	}

	public static boolean setFirstLoad(boolean firstLoad) {
		return ProductSortActivity.firstLoad = firstLoad;
	}

	public static ProductSortActivity getSelf(ProductSortActivity self) {
		return self.self;
	}

	public static int getArrListSize() {
		return arrListSize;
	}

	public static JSONArray getJsonArray(ProductSortActivity self) {
		return self.jsonArray;
	}

	public static XListView getListView(ProductSortActivity self) {
		return self.listView;
	}

	public static boolean isFirstLoad() {
		return firstLoad;
	}

	public static Dialog getLoadingDialog(ProductSortActivity self) {
		return self.loadingDialog;
	}

	public static ProductSortAdapter getAdapter(ProductSortActivity self) {
		return self.adapter;
	}

	public static DsLogger getLogger(ProductSortActivity self) {
		return self.logger19;
	}

	public static TextView getDialogText(ProductSortActivity self) {
		return self.dialogText;
	}

	public static void triggerFinishRefresh(ProductSortActivity self) {
		self.finishRefresh();
	}

	/**
	 * Reports the current page number through the XListViewListener contract.
	 */
	@Override
	public int getCoutitm() {
		return ProductSortActivity.pageNumber;
	}

	@Override
	public int getArrList() {
		return ProductSortActivity.arrListSize;
	}


	@Override
	protected void onDestroy() {
		// Removes every pending callback, including delayed reload and next-page tasks, so none
		// runs after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
