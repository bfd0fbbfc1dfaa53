/*
 * Shows a product's details, fetched by product id, and leads to a purchase step after a balance
 * check. Most views, the loading dialog, productId and the current instance live in static fields
 * set in onCreate. That way CheckingProductInfoHandler, which is built without a reference, and
 * the static messageHandler can reach them through no-argument getters. onResume posts the detail
 * request, and a pull-to-refresh runs refreshRunnable one second later. Clicks go to
 * CheckingProductActionListener with an index per view. When a started activity returns with the
 * user logged in, verifyBalance posts a request whose reply goes to
 * CheckingProductPurchaseHandler.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.widget.ScrollRefreshableView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppHttpApiClient;
import unnamed.CheckingProductActionListener;
import unnamed.CheckingProductClearInputListener;
import unnamed.CheckingProductCountdownRunnable;
import unnamed.CheckingProductDismissFirstListener;
import unnamed.CheckingProductDismissSecondListener;
import unnamed.CheckingProductFinishListener;
import unnamed.CheckingProductInfoHandler;
import unnamed.CheckingProductMessageHandler;
import unnamed.CheckingProductPurchaseHandler;
import unnamed.CommonUtil;
import unnamed.OnScrollRefreshableViewListener;

public class CheckingProductActivity extends BaseActivity implements OnScrollRefreshableViewListener {
	private Dialog alertDialog;

	/**
	 * Only the two dialogs and their child views are instance fields with getters that take the
	 * activity. The screen's other views are static and have no-argument getters.
	 */
	public static TextView getAlertText(final CheckingProductActivity mInstance) {
		return mInstance.alertText;
	}

	private TextView alertText;

	public static Dialog getAlertDialog(final CheckingProductActivity mInstance) {
		return mInstance.alertDialog;
	}

	public static TextView getDialogTextView(final CheckingProductActivity mInstance) {
		return mInstance.dialogTextView;
	}

	public RelativeLayout bottomLayout;
	private EditText quantityEdit;

	public static EditText getQuantityEdit(final CheckingProductActivity mInstance) {
		return mInstance.quantityEdit;
	}

	private EditText priceEdit;

	public static EditText getPriceEdit(final CheckingProductActivity mInstance) {
		return mInstance.priceEdit;
	}

	private Dialog infoDialog;

	public static Dialog getInfoDialog(final CheckingProductActivity mInstance) {
		return mInstance.infoDialog;
	}

	private TextView dialogTextView;

	/**
	 * The field is static, so its value carries over from one instance of this screen to the next.
	 */
	private static int step = 0;

	public static int getStep() {
		return step;
	}

	/**
	 * Each static setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setStep(final int step) {
		CheckingProductActivity.step = step;
		return step;
	}
	
	/**
	 * 是否有效点击了按钮.
	 */
	private static long lastClickTime = 0;
	
	public static long getLastClickTime() {
		return lastClickTime;
	}

	public static long setLastClickTime(final long lastClickTime) {
		CheckingProductActivity.lastClickTime = lastClickTime;
		return lastClickTime;
	}

	// 请求产品详情信息
	private static void requestProductDetail() {
		// The request uses the static productId, which holds whatever the most recently created
		// instance read from its intent. The reply goes to a handler built without a reference,
		// which reaches the views through the static getters.
		AppHttpApiClient.productDetailCurrentPost(new RequestParams("product_id", productId),
				new CheckingProductInfoHandler());
	}

	/**
	 * Gives other classes access to the private requestProductDetail.
	 */
	public static void refreshProductDetail() {
		requestProductDetail();
	}

	public static int count = 0;

	@Override
	public void onRefresh(final ScrollRefreshableView view) {
		// 延迟1秒
		scheduleRefresh();
	}

	/**
	 * 类似javascript 的 setTimeout 方法
	 */
	private Handler delayHandler = new Handler();

	/**
	 * 下拉刷新延迟.
	 */
	private void scheduleRefresh() {
		// Removing the pending run first merges repeated pulls into one run, one second after the
		// last pull. For example, pulls at 0 ms and 600 ms lead to a single run at 1600 ms.
		delayHandler.removeCallbacks(refreshRunnable);
		delayHandler.postDelayed(refreshRunnable, 1000);
	}

	/**
	 * 更新数据， 线程执行.
	 */
	private final Runnable refreshRunnable = new CheckingProductCountdownRunnable(this);

	private static String amount;

	public static String getAmount() {
		return amount;
	}

	public static String setAmount(final String amount) {
		CheckingProductActivity.amount = amount;
		return amount;
	}

	private static int retryCount;

	public static int getRetryCount() {
		return retryCount;
	}

	public static int setRetryCount(final int retryCount) {
		CheckingProductActivity.retryCount = retryCount;
		return retryCount;
	}

	// 返回当前值后自减
	public static int decrementRetryCount() {
		// This is a post-decrement. With retryCount 3 the call returns 3 and leaves 2, so a loop
		// that checks for a result above 0 runs three times: 3, 2, 1.
		return retryCount--;
	}

	// 当前实例
	private static CheckingProductActivity instance;

	/**
	 * Returns the instance set by the most recent onCreate.
	 */
	public static CheckingProductActivity getInstance() {
		return instance;
	}

	private static Intent purchaseIntent;

	/**
	 * Built in each onCreate and aimed at PurchaseActivity.
	 */
	public static Intent getPurchaseIntent() {
		return purchaseIntent;
	}

	// UI controller
	private static ScrollRefreshableView refreshView;

	public static ScrollRefreshableView getRefreshView() {
		return refreshView;
	}

	private ImageButton backButton;
	/**
	 * The static view fields keep the references from the latest onCreate, and the getters hand
	 * them to classes that have no instance.
	 */
	private static TextView nameText;

	public static TextView getNameText() {
		return nameText;
	}

	private static TextView statusText;

	public static TextView getStatusText() {
		return statusText;
	}

	private static TextView stockText;

	public static TextView getStockText() {
		return stockText;
	}

	private static TextView rateText;

	public static TextView getRateText() {
		return rateText;
	}

	private static TextView sixthValue;

	public static TextView getSixthValue() {
		return sixthValue;
	}

	private static TextView fifthValue;

	public static TextView getFifthValue() {
		return fifthValue;
	}

	private static TextView fourthValue;

	public static TextView getFourthValue() {
		return fourthValue;
	}

	private static TextView thirdValue;

	public static TextView getThirdValue() {
		return thirdValue;
	}

	private static TextView secondValue;

	public static TextView getSecondValue() {
		return secondValue;
	}

	private static TextView firstValue;

	public static TextView getFirstValue() {
		return firstValue;
	}

	private static TextView balanceText;

	public static TextView getBalanceText() {
		return balanceText;
	}

	private static TextView limitText;

	public static TextView getLimitText() {
		return limitText;
	}

	private static TextView periodText;

	public static TextView getPeriodText() {
		return periodText;
	}

	private static TextView hintText;

	public static TextView getHintText() {
		return hintText;
	}

	private static Dialog loadingDialog;

	public static Dialog getLoadingDialog() {
		return loadingDialog;
	}

	private static Button submitButton;

	public static Button getSubmitButton() {
		return submitButton;
	}

	private static String productId = "0";

	public static String getProductId() {
		return productId;
	}

	private static TextView titleText;

	public static TextView getTitleText() {
		return titleText;
	}

	private static TextView priceText;

	public static TextView getPriceText() {
		return priceText;
	}

	private static TextView soldText;

	public static TextView getSoldText() {
		return soldText;
	}

	private static ProgressBar progressBar;

	public static ProgressBar getProgressBar() {
		return progressBar;
	}

	private static LinearLayout contentLayout;

	public static LinearLayout getContentLayout() {
		return contentLayout;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		instance = this;
		// purchaseIntent and loadingDialog are rebuilt on every onCreate, replacing those of any
		// earlier instance.
		purchaseIntent = new Intent(instance, PurchaseActivity.class);
		loadingDialog = CommonUtil.getDialog(instance);
		// The extra keys are productId and productName. A missing productId leaves the static
		// field null instead of the "0" default.
		final Intent intent = getIntent();
		// 产品ID
		productId = intent.getStringExtra("productId");
		final String productName = intent.getStringExtra("productName");
		// 标题
		titleText = (TextView) findViewById(R.id.popular_project_header);
		// 产品名字
		nameText = (TextView) findViewById(R.id.popular_project_name);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		soldText = (TextView) findViewById(R.id.popular_project_progressbar_soldRight);
		priceText = (TextView) findViewById(R.id.popular_earning_priceUpdate);
		stockText = (TextView) findViewById(R.id.popular_earning_stockUpdate);
		rateText = (TextView) findViewById(R.id.popular_earning_rateUpdate);
		limitText = (TextView) findViewById(R.id.unit_id);

		final RelativeLayout statusLayout = (RelativeLayout) findViewById(R.id.statusLayout);
		statusText = (TextView) findViewById(R.id.statusUpdate);
		periodText = (TextView) findViewById(R.id.unit_timeUpdate);
		final RelativeLayout periodLayout = (RelativeLayout) findViewById(R.id.unit_timeLayout);

		bottomLayout = (RelativeLayout) findViewById(R.id.details_bottom);
		balanceText = (TextView) findViewById(R.id.details_balance);
		submitButton = (Button) findViewById(R.id.details_submit);
		// The submit button starts disabled.
		submitButton.setEnabled(false);

		contentLayout = (LinearLayout) findViewById(R.id.popular_project_content);

		hintText = (TextView) findViewById(R.id.popular_earning_hint);

		backButton = (ImageButton) findViewById(R.id.details_back);

		refreshView = (ScrollRefreshableView) findViewById(R.id.refreshable_view);
		// This activity is the refresh listener, so a pull gesture calls onRefresh.
		refreshView.setRefreshListener(this);

		// 监听事件
		submitButton.setOnClickListener(new CheckingProductActionListener(this,0));
		statusLayout.setOnClickListener(new CheckingProductActionListener(this,1));
		periodLayout.setOnClickListener(new CheckingProductActionListener(this,2));
		bottomLayout.setOnClickListener(new CheckingProductActionListener(this,3));
		backButton.setOnClickListener(new CheckingProductActionListener(this,4));

		firstValue = (TextView) findViewById(R.id.first_value);
		secondValue = (TextView) findViewById(R.id.second_value);
		thirdValue = (TextView) findViewById(R.id.third_value);
		fourthValue = (TextView) findViewById(R.id.fourth_value);
		fifthValue = (TextView) findViewById(R.id.fifth_value);
		sixthValue = (TextView) findViewById(R.id.sixth_value);

		// infoDialog contains a text view and two edit fields, exposed through getDialogTextView,
		// getPriceEdit and getQuantityEdit, plus a close icon.
		infoDialog = new Dialog(instance, R.style.dialog);
		infoDialog.setContentView(R.layout.popup_rules);

		final ImageView close = (ImageView) infoDialog.findViewById(R.id.popup_close);
		close.setOnClickListener(new CheckingProductDismissFirstListener(this));

		alertDialog = new Dialog(instance, R.style.dialog);
		alertDialog.setContentView(R.layout.popup_alert);

		alertText = (TextView) alertDialog.findViewById(R.id.popup_text);
		final Button buttonOk = (Button) alertDialog.findViewById(R.id.popup_ok_bank);
		buttonOk.setOnClickListener(new CheckingProductDismissSecondListener(this));
		// Outside touches do not close the alert; only its button listener does.
		alertDialog.setCanceledOnTouchOutside(false);

		final Button archorButton = (Button) infoDialog.findViewById(R.id.popup_button);
		final ImageButton clearInput = (ImageButton) infoDialog.findViewById(R.id.deleteInput);

		dialogTextView = (TextView) infoDialog.findViewById(R.id.popup_popular_text);
		priceEdit = (EditText) infoDialog.findViewById(R.id.edit_repay_money);
		quantityEdit = (EditText) infoDialog.findViewById(R.id.edit_buy_money);

		archorButton.setOnClickListener(new CheckingProductActionListener(this,5));
		clearInput.setOnClickListener(new CheckingProductClearInputListener(this));

		final TextView text_title = (TextView) findViewById(R.id.title_content);
		text_title.setText(productName);

		final Button cancelButton = (Button) findViewById(R.id.title_finish);
		cancelButton.setOnClickListener(new CheckingProductFinishListener(this));
		final Button refreshButton = (Button) findViewById(R.id.title_refresh);
		refreshButton.setText("刷新");
		// The refresh button gets a label but stays hidden; refreshing works through the pull
		// gesture on refreshView.
		refreshButton.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		// The detail request is sent on every resume, so the data reloads each time the screen
		// comes back. An analytics event named productDetail, tagged with the product id, is
		// logged alongside.
		requestProductDetail();
		// 应用 友盟统计自定义事件

		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("产品ID", productId);
		MobclickAgent.onEvent(CheckingProductActivity.instance, "productDetail", map);

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Messages 0 and 1 on the static handler and the delayed refresh are removed, because the
		// handler is static and would otherwise still deliver them after this screen is destroyed.
		messageHandler.removeMessages(1);
		messageHandler.removeMessages(0);
		delayHandler.removeCallbacks(refreshRunnable);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// This runs for any request or result code. Pending handler messages are cleared first.
		// Then the stored USER_IS_LOGIN flag in USER_DATA decides between a balance check and an
		// error toast.
		messageHandler.removeMessages(1);
		messageHandler.removeMessages(0);

		final SharedPreferences userData = instance.getSharedPreferences("USER_DATA", 0);
		if (userData.getBoolean("USER_IS_LOGIN", false)) {
			verifyBalance();
		} else {
			CommonUtil.getToast("登录失败，请重试", instance);
		}
	}

	@Override
	protected void onStop() {
		// Both dialogs are closed before super.onStop, which also cancels pending requests in
		// BaseActivity.
		alertDialog.dismiss();
		infoDialog.dismiss();
		super.onStop();
	}

	// 验证余额
	public void verifyBalance() {
		loadingDialog.show();
		CommonUtil.imageAnimation(instance, loadingDialog);
		final SharedPreferences userData = instance.getSharedPreferences("USER_DATA", 0);
		// When nothing is stored, user_id defaults to 0 and id_card to an empty string.
		final RequestParams params = new RequestParams("user_id", userData.getInt("USER_ID", 0));
		params.put("id_card", userData.getString("USER_ID_CARD", ""));
		AppHttpApiClient.verifyBalancePost(params, new CheckingProductPurchaseHandler(this));
	}
	/**
	 * messageHandler is static and shared by all instances; onDestroy and onActivityResult clear
	 * its messages 0 and 1.
	 */
	public static CheckingProductMessageHandler messageHandler = new CheckingProductMessageHandler();
	/**
	 * requestData is static and shared across instances; this class never resets it.
	 */
	public static JSONObject requestData = new JSONObject();

}
