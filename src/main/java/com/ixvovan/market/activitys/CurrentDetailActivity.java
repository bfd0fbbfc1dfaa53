/*
 * Shows the user's current-deposit (活期宝) asset summary and the entry points from it. onCreate
 * builds two dialogs, reads USER_ID from the "USER_DATA" preferences and attaches listener
 * objects, each constructed with this activity, to the page's views. Every onResume posts user_id
 * through AppHttpApiClient and hands the reply to CurrentDetailResponseHandler.
 * userCurrentCardAsset fetches the user's cards for EnchashResponseHandler, and otherEnchash opens
 * EnchashmentActivity for one chosen card. The static accessors take an instance and read or set
 * its private fields, and onStop dismisses both dialogs.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;
import unnamed.CurrentDetailCloseListener;
import unnamed.CurrentDetailDismissListener;
import unnamed.CurrentDetailExplainListener;
import unnamed.CurrentDetailResponseHandler;
import unnamed.AppHttpApiClient;
import unnamed.EnchashResponseHandler;
import unnamed.OpenAssetDetailListener;
import unnamed.OpenCheckingProductListener;
import unnamed.OpenDealRecordListener;
import unnamed.CommonUtil;
import unnamed.CurrentDetailWithdrawListener;

/**
 * 活期宝详情页面
 */
public class CurrentDetailActivity extends BaseActivity {

	/**
	 * Always this activity once onCreate has run; used as the Context for the dialogs and intents.
	 */
	private CurrentDetailActivity activityContext;
	private TextView principalView;// 本金
	private TextView profitView;// 收益
	private TextView dueView;
	private TextView rateView;// 收益率

	/**
	 * Neither assetDetail, productId nor productName is assigned inside this class; being public,
	 * they can be written from outside it.
	 */
	public JSONObject assetDetail;// 活期宝资产详情json
	private TextView periodView;// 期限
	private Button dialogConfirmButton;
	public String productId;// 活期宝id
	private TextView statusView;

	public String productName;
	private int userId;
	private Dialog progressDialog;// 加载框
	/**
	 * Despite its name, this is the message dialog with a text and an OK button; progressDialog is
	 * the spinner-style loading box.
	 */
	private Dialog loadingDialog;// 提示框
	private TextView dialogMessageView;
	/**
	 * Written only through setPassword and read only through getPassword; nothing in this class
	 * uses the value itself.
	 */
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.current_detail);

		TextView tv = (TextView) findViewById(R.id.page_title);
		tv.setText("活期宝");

		// The message dialog is built once per creation and reused; its text view and OK button
		// are looked up here and exposed through the static getters.
		loadingDialog = new Dialog(activityContext, R.style.Loading_Dialog);
		loadingDialog.setContentView(R.layout.loading_transparency_dialog);
		dialogMessageView = (TextView) loadingDialog
				.findViewById(R.id.confirm_text);
		dialogConfirmButton = (Button) loadingDialog
				.findViewById(R.id.confirm_text_ok);
		dialogConfirmButton.setOnClickListener(new CurrentDetailDismissListener(
				this));
		// Touching outside does not close the message dialog, so the user must press the OK
		// button.
		loadingDialog.setCanceledOnTouchOutside(false);

		// progressDialog 加载框
		progressDialog = CommonUtil.getDialog(activityContext);
		// If no USER_ID has been stored the default 0 is kept, and 0 is then sent as user_id in
		// the requests.
		userId = activityContext.getSharedPreferences(
				"USER_DATA", Context.MODE_PRIVATE).getInt(
				"USER_ID", 0);

		// 退出页面
		Button close = (Button) findViewById(R.id.back_button);
		close.setOnClickListener(new CurrentDetailCloseListener(this));
		// 说明
		ImageView explainImage = (ImageView) findViewById(R.id.explain_image);
		explainImage.setOnClickListener(new CurrentDetailExplainListener(this));
		Button confirmButton = (Button) findViewById(R.id.confirm_button);
		// The shared page header's confirm button has no role on this page, so it is hidden.
		confirmButton.setVisibility(View.GONE);

		// 本金
		principalView = (TextView) findViewById(R.id.current_detail_principal);
		profitView = (TextView) findViewById(R.id.current_detail_profit);
		LinearLayout otherFundPage = (LinearLayout) findViewById(R.id.fund_detail_btn);
		otherFundPage.setOnClickListener(new OpenAssetDetailListener(this));

		dueView = (TextView) findViewById(R.id.refund_way);
		rateView = (TextView) findViewById(R.id.annual_return);
		statusView = (TextView) findViewById(R.id.current_detail_status);
		// The status text doubles as the withdraw trigger.
		statusView.setOnClickListener(new CurrentDetailWithdrawListener(this));
		
		periodView = (TextView) findViewById(R.id.deposit_period);
		// Tapping the period text opens the product view through its own listener.
		periodView.setOnClickListener(new OpenCheckingProductListener(this));

		RelativeLayout dealRecordButton = (RelativeLayout) findViewById(R.id.deal_record);
		dealRecordButton.setOnClickListener(new OpenDealRecordListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching in onResume reloads the figures every time the page returns to the
		// foreground, not only when it is first created.
		userCurrentBriefAsset();
	}

	/**
	 * 获取活期宝总资产
	 */
	public void userCurrentBriefAsset() {
		// The progress dialog is shown before the request is sent; within this class only onStop
		// dismisses it.
		progressDialog.show();
		CommonUtil.imageAnimation(activityContext, progressDialog);
		RequestParams requestParams = new RequestParams("user_id", userId);
		LogUtils.i("xj", "user_id:" + userId);
		AppHttpApiClient.userCurrentBriefAssetPost(requestParams,
				new CurrentDetailResponseHandler(this));

	}

	@Override
	protected void onStop() {
		// Both dialogs are dismissed before super.onStop so neither stays showing once the page is
		// no longer visible.
		progressDialog.dismiss();
		loadingDialog.dismiss();
		super.onStop();
	}

	/**
	 * 获取银行卡的数据
	 */
	public void userCurrentCardAsset(int userId) {
		progressDialog.show();
		CommonUtil.imageAnimation(activityContext, progressDialog);
		RequestParams requestParams = new RequestParams("user_id", userId);
		AppHttpApiClient.userCurrentCardAssetPost(requestParams,
				new EnchashResponseHandler(this));

	}

	/**
	 * j indexes bankCards; if j is out of range or that entry is not an object, getJSONObject
	 * throws JSONException to the caller. The card is passed on as a JSON string under "arrMap".
	 * Unlike the bank-list page's version, no productId extra is added and this page is not
	 * finished.
	 */
	public void otherEnchash(int j, JSONArray bankCards,
			int withdrawalAllTimes, double takeAmount, int withdrawalTimes)
			throws JSONException {
		String singleCard = bankCards.getJSONObject(j).toString();
		Intent intent = new Intent(activityContext, EnchashmentActivity.class);
		intent.putExtra("arrMap", singleCard);
		intent.putExtra("withdrawalAllTimes", withdrawalAllTimes);
		intent.putExtra("withdrawalTimes", withdrawalTimes);
		intent.putExtra("take_amount", takeAmount);
		startActivity(intent);
	}

	public static Dialog getLoadingDialog(
			CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.loadingDialog;
	}

	/**
	 * Returns the stored string unchanged, so a caller can store and use the value in one
	 * expression.
	 */
	public static String setPassword(CurrentDetailActivity currentDetailActivity, String string) {
		currentDetailActivity.password = string;
		return string;
	}

	public static TextView getDialogMessageView(
			CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.dialogMessageView;
	}
	
	public static Button getDialogConfirmButton(
			CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.dialogConfirmButton;
	}

	public static CurrentDetailActivity getActivityContext(
			CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.activityContext;
	}

	public static String getPassword(CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.password;
	}

	public static int getUserId(CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.userId;
	}

	public static Dialog getProgressDialog(
			CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.progressDialog;
	}

	public static TextView getPrincipalView(
			CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.principalView;
	}

	public static TextView getProfitView(
			CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.profitView;
	}

	public static TextView getDueView(CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.dueView;
	}

	public static TextView getRateView(CurrentDetailActivity currentDetailActivity) {
		return currentDetailActivity.rateView;
	}

}
