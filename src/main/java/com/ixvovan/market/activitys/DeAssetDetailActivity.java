/*
 * Shows the details of one fixed-term holding passed in as a ProductBean under the "info" extra.
 * onCreate fills the rows from that bean, shows coupon rows when coupon_money is above zero, and
 * shows the web entry and bank logo only for product type 6. It then binds a SimpleAdapter to
 * recordList and calls loadAssetDetail, which clears both lists, shows the loading dialog and
 * posts product_id and user_id with a DeAssetDetailResponseHandler holding this activity. onClick
 * opens a web page for the purchase, onStop dismisses both dialogs, and static getters return
 * private fields to other classes.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.LogUtils;
import unnamed.DateUtils;
import unnamed.DeAssetCloseListener;
import unnamed.DeAssetDetailResponseHandler;
import unnamed.DeAssetDismissListener;
import unnamed.AppHttpApiClient;
import unnamed.DsLogger;
import unnamed.NumberFormatUtil;
import unnamed.OpenProductDetailListener;
import unnamed.OpenWebViewListener;
import unnamed.ProductBean;
import unnamed.CommonUtil;

/**
 * 资产详情页
 */
public class DeAssetDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Logger tagged with the class's simple name; handed out through getLogger.
	 */
	private DsLogger logger10 = DsLogger.getLogger(this.getClass().getSimpleName());
	/**
	 * The "0" default is replaced by the bean's product id in onCreate, before loadAssetDetail
	 * sends it.
	 */
	public String productId = "0";
	String title = "资产详情";

	// 数据
	public int userId;
	/**
	 * Emptied at the start of every loadAssetDetail call.
	 */
	public List<Map<String, Object>> detailList = new ArrayList<Map<String, Object>>();// 资产详情

	private String productName;
	private String expireProfit;

	// 页面
	public SimpleAdapter bankAdapter;
	private TextView periodsView;

	private String purchaseId;// 投资项目id
	private Activity activity;
	/**
	 * Backing list of bankAdapter; it is cleared rather than replaced, so the adapter keeps
	 * pointing at the list that is shown.
	 */
	public List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>();// 投资记录集合
	private Dialog confirmDialog;
	// 当前投资信息
	private TableRow holdingRow;
	private TableRow capitalRow;
	private TableRow profitRow;
	private TableRow statusRow;
	private TableRow repaymentRow;
	private TableRow dateRow;

	private TextView confirmMessageView;
	/**
	 * Spinner dialog using the progressbar layout; confirmDialog is the separate message dialog
	 * with an OK button.
	 */
	public Dialog loadingDialog;
	private ListView recordListView;
	/**
	 * Set only for product type 6; for other types it stays 0.
	 */
	private int term;
	private TableRow webRow;

	private int productType;

	private ImageView bankLogoView;

	// 银行卡对应数组
	int[] bankLogoIds = AppConfig.getBankLogoResourceId();

	private TextView couponAmountView;
	private TableRow couponRow;
	private TableRow amountRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.de_asset_detail);
		activity = this;

		// Two dialogs: a loading indicator shown during the request and a message dialog closed
		// only by its OK button, since outside touches are disabled.
		loadingDialog = new Dialog(activity, R.style.Loading_Dialog_image);
		loadingDialog.setContentView(R.layout.progressbar);

		confirmDialog = new Dialog(activity, R.style.Loading_Dialog);
		confirmDialog.setContentView(R.layout.loading_transparency_dialog);
		confirmMessageView = (TextView) confirmDialog
				.findViewById(R.id.confirm_text);
		Button button = (Button) confirmDialog.findViewById(R.id.confirm_text_ok);
		button.setOnClickListener(new DeAssetDismissListener(this));
		confirmDialog.setCanceledOnTouchOutside(false);

		holdingRow = (TableRow) findViewById(R.id.product_name);

		// 点击打开网页
		webRow = (TableRow) findViewById(R.id.de_web);
		webRow.setOnClickListener(this);

		periodsView = (TextView) findViewById(R.id.periods);

		userId = activity.getSharedPreferences("USER_DATA",
				Context.MODE_PRIVATE).getInt("USER_ID", 0);

		capitalRow = (TableRow) findViewById(R.id.de_holding_capital_row);
		profitRow = (TableRow) findViewById(R.id.de_cumulative_profit_row);
		statusRow = (TableRow) findViewById(R.id.de_product_status_row);
		repaymentRow = (TableRow) findViewById(R.id.de_repayment_type_row);
		dateRow = (TableRow) findViewById(R.id.de_expire_date_row);

		couponRow = (TableRow) findViewById(R.id.de_coupon_row);
		amountRow = (TableRow) findViewById(R.id.de_amount_row);

		couponAmountView = (TextView) findViewById(R.id.de_coupon_money);
		TextView couponPayAmount = (TextView) findViewById(R.id.de_principal_coupon);

		bankLogoView = (ImageView) findViewById(R.id.bank_image);

		// 取值
		Bundle bundle = this.getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so this page requires a
		// serializable ProductBean under "info".
		ProductBean buyinfo = (ProductBean) bundle.getSerializable("info");
		periodsView.setText(buyinfo.getNumber_periods());
		LogUtils.i("xiao", "buyinfo:" + buyinfo);
		productName = buyinfo.getProduct_name();
		productId = buyinfo.getProduct_id();
		String holdingCapital = buyinfo.getHolding_capital();
		String cumulativeProfit = buyinfo.getHolding_profit();
		String productStatus = buyinfo.getRepayment_status();
		buyinfo.getFake_repayment_time();
		productType = buyinfo.getProduct_type_id();
		purchaseId = buyinfo.getPurchase_id();
		
		String couponPay = buyinfo.getCoupon_money();
		// coupon_money must parse as a number, or parseDouble throws. For "5.00" both coupon rows
		// appear, with the coupon in de_principal_coupon and the actual payment in
		// de_coupon_money. For "0" or below, the coupon row and the de_coupon_money text are
		// hidden.
		if(Double.parseDouble(couponPay) > 0) {
			couponRow.setVisibility(View.VISIBLE);
			amountRow.setVisibility(View.VISIBLE);
			couponPayAmount.setText(NumberFormatUtil
					.rate2KSeparatorPoint2(couponPay));
			couponAmountView.setText(NumberFormatUtil
					.rate2KSeparatorPoint2(buyinfo.getActual_payment_amount()));
		}else{
			couponRow.setVisibility(View.GONE);
			couponAmountView.setVisibility(View.GONE);
		}
		
		
		expireProfit = buyinfo.getExpire_profit();
		// 是否显示
		capitalRow.setVisibility(View.VISIBLE);
		profitRow.setVisibility(View.GONE);
		statusRow.setVisibility(View.GONE);
		repaymentRow.setVisibility(View.VISIBLE);
		dateRow.setVisibility(View.VISIBLE);

		// Only product type 6 gets the web entry row, the bank logo and a term value.
		if (productType == 6) {
			// 类型为6时显示网页入口和银行图标
			webRow.setVisibility(View.VISIBLE);
			bankLogoView.setVisibility(View.VISIBLE);
			term = buyinfo.getTerm();
		}

		// 标题
		TextView tv = (TextView) findViewById(R.id.page_title);
		tv.setText(title);

		Button back = (Button) findViewById(R.id.back_button);
		back.setOnClickListener(new DeAssetCloseListener(this));
		Button confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.GONE);

		// The raw capital string is replaced by its formatted form before being displayed; profit
		// gets the same treatment below.
		holdingCapital = NumberFormatUtil.rate2KSeparatorPoint2(holdingCapital);

		((TextView) findViewById(R.id.de_holding_capital))
				.setText(holdingCapital);

		cumulativeProfit = NumberFormatUtil
				.rate2KSeparatorPoint2(cumulativeProfit);

		((TextView) findViewById(R.id.de_cumulative_profit))
				.setText(cumulativeProfit);

		((TextView) findViewById(R.id.de_product_status))
				.setText(productStatus);

		TextView expireDatTextView2 = (TextView) findViewById(R.id.de_expire_date);
		// Types other than 6 show fake_repayment_time formatted as yyyy-MM-dd; type 6 shows
		// repayment_display exactly as given.
		if(productType != 6)
		   expireDatTextView2.setText(DateUtils.getStringByFormat(
				buyinfo.getFake_repayment_time(), "yyyy-MM-dd"));
		else
			expireDatTextView2.setText(buyinfo.getRepayment_display());

		recordListView = (ListView) findViewById(R.id.de_record);
		// 创建适配器

		bankAdapter = new SimpleAdapter(this, recordList,
				R.layout.de_asset_detail_deal_listitem, new String[] {
						"amount", "capital", "profit", "bank_card_logo",
						"bank_name" }, new int[] { R.id.bank_card_amount,
						R.id.deal_record_capital, R.id.deal_record_profit,
						R.id.bank_card_logo, R.id.bank_name});

		recordListView.setAdapter(bankAdapter);
		// recordList is still empty here, so this height reflects no rows; the list view stays
		// reachable through getRecordListView.
		CommonUtil.setListViewHeightBasedOnChildren(recordListView);

		ViewGroup layout = (ViewGroup) findViewById(R.id.continue_hold3);
		layout.setOnClickListener(new OpenWebViewListener(this));
		
		ViewGroup continueLayout = (ViewGroup) findViewById(R.id.continue_hold2);
		continueLayout.setOnClickListener(new OpenProductDetailListener(this));

		// Called last, so every view and the adapter exist before the response handler receives
		// this activity.
		loadAssetDetail();

	}

	/**
	 * 加载资产详情
	 */
	private void loadAssetDetail() {
		// Clearing first keeps a repeated load from appending to the rows of an earlier one.
		detailList.clear();
		recordList.clear();

		loadingDialog.show();
		RequestParams params = new RequestParams();
		// Both the product id taken from the bean and the stored user id (0 if none) are sent.
		params.put("product_id", productId);

		// 加入用户id
		params.put("user_id", userId);
		AppHttpApiClient.userAssetDetailDeost(params, new DeAssetDetailResponseHandler(this));
	}

	@Override
	protected void onStop() {
		// Dismissing both dialogs leaves none of them showing after the page stops.
		super.onStop();
		loadingDialog.dismiss();
		confirmDialog.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		// Only webRow registers this activity as its click listener; it opens WebViewActivity with
		// page 35 and this holding's purchase id.
		if(v.getId() == R.id.de_web) {
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("page", 35);
			intent.putExtra("purchase_id", purchaseId);
			startActivity(intent);
		}
	}
	
	public static Dialog getConfirmDialog(
			DeAssetDetailActivity deAssetDetailActivity) {
		return deAssetDetailActivity.confirmDialog;
	}

	public static Activity getActivity(
			DeAssetDetailActivity deAssetDetailActivity) {
		return deAssetDetailActivity.activity;
	}

	public static int getTerm(DeAssetDetailActivity deAssetDetailActivity) {
		return deAssetDetailActivity.term;
	}

	public static String getProductName(
			DeAssetDetailActivity deAssetDetailActivity) {
		return deAssetDetailActivity.productName;
	}

	public static ListView getRecordListView(
			DeAssetDetailActivity deAssetDetailActivity) {
		return deAssetDetailActivity.recordListView;
	}

	public static DsLogger getLogger(DeAssetDetailActivity deAssetDetailActivity) {
		return deAssetDetailActivity.logger10;
	}

}
