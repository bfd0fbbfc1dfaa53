/*
 * Shows the outcome of a purchase and, depending on the "gosuccess" extra, reports the payment
 * result to the server. onCreate reads the user id from USER_DATA preferences and branches:
 * "GoL2Success" sends a finish broadcast, logs an analytics event, shows success and calls
 * UserPurchaseIsFirster; "purchaseActivty" and "GoSuccess" show a processing message and the retry
 * button and hand the intent to params. params copies card, user and product extras into fields
 * and calls submitResult, which builds one RequestParams from the result JSON plus those fields
 * and, by Status and bankCardPicker, calls bankCard, Purchase or neither. Replies go to response
 * handler objects constructed with this activity.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.BindCardResponseHandler;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.OrderVerifyResponseHandler;
import unnamed.PurchaseSuccessCloseListener;
import unnamed.PurchaseSuccessRetryListener;
import unnamed.PurchaseSuccessWebListener;
import unnamed.ResultHintResponseHandler;

public class PurchaseSuccessActivity extends BaseActivity {
	public Dialog loadingDialog;

	public Activity activity;
	private TextView statusText;
	private ImageView statusImage;
	private TextView remarkText;
	private Button confirmButton;
	private Button nextButton;

	private DsLogger logger23 = DsLogger.getLogger(getClass()
			.getSimpleName());
	private Intent intent;
	/**
	 * The "0" start value is replaced in onCreate by the bankCardId extra, which is null when
	 * absent.
	 */
	private String bankCardId = "0";
	/**
	 * Holds the params last sent by bankCard or Purchase.
	 */
	RequestParams requestParams;

	public JSONObject resultJson;
	private String bankCardNumber; // 储蓄卡号
	private String bankCardPhone;
	private String bankId;
	private String userIdCard; // 用户的身份证号
	public int userId;
	private String productName;
	private String productId; // 产品编号
	private String authenticName; // 用户姓名
	/**
	 * From the isBankCardPicker extra, default 0: 1 leads to bankCard, 2 to the success display or
	 * Purchase, and any other value to neither.
	 */
	private int bankCardPicker;
	/**
	 * Consulted only by bankCard; false until setShowDialog changes it.
	 */
	private boolean showDialog = false;

	public static Intent getLaunchIntent(PurchaseSuccessActivity self) {
		return self.intent;
	}

	public static boolean setShowDialog(PurchaseSuccessActivity self,
			boolean showDialog) {
		return self.showDialog = showDialog;
	}

	public static void triggerSaveUserData(PurchaseSuccessActivity self) {
		self.saveUserData();
	}

	public static Button getConfirmButton(PurchaseSuccessActivity self) {
		return self.confirmButton;
	}

	public static DsLogger getLogger(PurchaseSuccessActivity self) {
		return self.logger23;
	}

	public static TextView getStatusText(PurchaseSuccessActivity self) {
		return self.statusText;
	}

	public static ImageView getStatusImage(PurchaseSuccessActivity self) {
		return self.statusImage;
	}

	public static TextView getRemarkText(PurchaseSuccessActivity self) {
		return self.remarkText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_success_main);
		activity = this;
		SharedPreferences prefs = activity.getSharedPreferences("USER_DATA",
				Context.MODE_PRIVATE);
		// userId is 0 when USER_ID was never stored, and that 0 is what the requests send.
		userId = prefs.getInt("USER_ID", 0);

		// This local shadows the productName field, so only the title view changes here.
		TextView productName = (TextView) findViewById(R.id.stock_sort);
		productName.setText("结果");
		Button backBtn = (Button) findViewById(R.id.my_stock_back);
		backBtn.setOnClickListener(new PurchaseSuccessCloseListener(this));

		loadingDialog = CommonUtil.getDialog(activity);

		intent = getIntent();
		/* 页面链接状态 */
		String gosuccess = intent.getStringExtra("gosuccess");
		statusText = (TextView) findViewById(R.id.buy_status);
		statusImage = (ImageView) findViewById(R.id.stauts_image);
		remarkText = (TextView) findViewById(R.id.buy_remark);

		/**
		 * 隐藏掉刷新按钮
		 */
		Button stockSortRefresh = (Button) findViewById(R.id.my_stock_refresh);
		stockSortRefresh.setVisibility(View.GONE);

		nextButton = (Button) findViewById(R.id.next_main);
		confirmButton = (Button) findViewById(R.id.open_confirm);
		nextButton.setOnClickListener(new PurchaseSuccessWebListener(this));
		// 界面链接参数
		bankCardId = intent.getStringExtra("bankCardId");

		// Comparing from the constant means a null "gosuccess" matches no branch; then only the
		// retry listener below is set.
		if ("GoL2Success".equals(gosuccess)) {
			// The same broadcast is sent in the "purchaseActivty" branch but not for "GoSuccess".
			Intent exit = new Intent("com.jucatcat.market.purchasefinish");
			activity.sendBroadcast(exit);
			MobclickAgent.onEvent(activity, "orderverifiedsucseed");
			statusText.setText("购买成功");
			/**
			 * 获取是否首次购买
			 */
			UserPurchaseIsFirster();

		} else if ("purchaseActivty".equals(gosuccess)) {
			Intent exit = new Intent("com.jucatcat.market.purchasefinish");
			activity.sendBroadcast(exit);
			statusText.setText("亲，银行正在处理中");
			confirmButton.setVisibility(View.VISIBLE);

			params(intent);
		} else if ("GoSuccess".equals(gosuccess)) {
			statusText.setText("亲，银行正在处理中");
			confirmButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);

			params(intent);

		}

		// Attached on every path, though only the two processing branches make the button visible
		// here.
		confirmButton.setOnClickListener(new PurchaseSuccessRetryListener(this));

	}

	@Override
	protected void onStop() {
		// Dismisses the loading dialog that bankCard or Purchase may have shown.
		loadingDialog.dismiss();

		super.onStop();
	}

	public void params(Intent intent) {
		String result = intent.getStringExtra("result");
		/* 储蓄卡号 */
		bankCardNumber = intent.getStringExtra("bankCardNumber");
		/* 手机号 */
		bankCardPhone = intent.getStringExtra("bankCardPhoneNumber");
		/* 银行编号 */
		bankId = String.valueOf(intent.getIntExtra("bankId", 0));
		/* 用户身份证 */
		userIdCard = intent.getStringExtra("userIdCard");
		/* 产品名称 */
		productName = intent.getStringExtra("productName");
		/* 产品编号 */
		productId = intent.getStringExtra("productId");
		/* 真实姓名 */
		authenticName = intent.getStringExtra("authenticName");
		this.bankCardPicker = intent.getIntExtra("isBankCardPicker", 0);

		// A bankCardPicker of 1 hides the next button before the result is submitted.
		if (bankCardPicker == 1) {
			nextButton.setVisibility(View.GONE);
		}
		submitResult(result);

	}

	// 提交保存结果到服务器
	private void submitResult(String result) {
		RequestParams params = new RequestParams();
		try {
			// A result that is not a JSON object throws JSONException, caught below, so no request
			// is sent; optString returns "" for absent keys, so every key is still posted.
			JSONObject jsonResult = new JSONObject(result);
			params.put("Status", jsonResult.optString("Status"));
			params.put("respDesc", jsonResult.optString("respDesc"));
			params.put("MerchantId", jsonResult.optString("MerchantId"));
			params.put("PayTime", jsonResult.optString("PayTime"));
			params.put("Amount", jsonResult.optString("Amount"));
			params.put("Version", jsonResult.optString("Version"));
			params.put("OrderId", jsonResult.optString("OrderId"));
			params.put("SettleDate", jsonResult.optString("SettleDate"));
			params.put("MerchOrderId", jsonResult.optString("MerchOrderId"));
			params.put("ExtData", jsonResult.optString("ExtData"));
			params.put("respCode", jsonResult.optString("respCode"));
			params.put("Sign", jsonResult.optString("Sign"));
			params.put("product_id", productId);
			params.put("bank_card_id", bankCardId);
			params.put("product_name", productName);
			params.put("user_id", userId);
			params.put("authentic_name", authenticName);
			params.put("id_card", userIdCard);
			params.put("bank_card_number", bankCardNumber);
			params.put("bank_id", bankId);
			params.put("bank_card_phone_number", bankCardPhone);

			params.put("app_market_id", AppConfig.getAppMarketId());
			// Example: Status "0000" with picker 1 posts the first-purchase query and calls
			// bankCard; with picker 2 it only shows success text and image. Any other Status calls
			// bankCard for 1 and Purchase for 2.
			if ("0000".equals(jsonResult.optString("Status"))) {
				// 用户首次购买请求
				UserPurchaseIsFirster();

				if (bankCardPicker == 1) {
					bankCard(params);
				} else if (bankCardPicker == 2) {
					statusText.setText("购买成功");
					statusImage.setImageResource(R.drawable.ds_buy_success);
				}
			} else {
				if (bankCardPicker == 1) {
					bankCard(params);
				} else if (bankCardPicker == 2) {
					Purchase(params);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @rescription 绑定储蓄卡
	 */

	public void bankCard(RequestParams params) {
		// 展示加载中动画
		if (showDialog) {
			// Unlike Purchase, the loading dialog appears here only when showDialog is true.
			loadingDialog.show();
			CommonUtil.imageAnimation(activity, loadingDialog);
		}
		statusText.setText("正在处理...");
		// Keeps the sent params in requestParams.
		requestParams = params;
		AppHttpApiClient.peCardVerifyPost(
				params,
				new BindCardResponseHandler(this));
	}

	/**
	 * 
	 * @rescription 校验订单
	 */

	public void Purchase(RequestParams params) {
		// 展示加载中动画
		loadingDialog.show();
		// Purchase always shows the loading dialog before posting.
		CommonUtil.imageAnimation(activity, loadingDialog);
		statusText.setText("正在处理...");
		requestParams = params;
		AppHttpApiClient.PECheckOrderPost(
				params,
				new OrderVerifyResponseHandler(this));
	}

	public void UserPurchaseIsFirster() {

		RequestParams params = new RequestParams();
		params.put("userId", userId);
		// Posts only the user id, which is 0 if none was stored.
		AppHttpApiClient.UserPurchaseIsFirsterServletPost(params,
				new ResultHintResponseHandler(this));

	}

	/**
	 * Writes the id card and name copied by params; before params has run, both fields are still
	 * null.
	 */
	private void saveUserData() {
		// 保存身份证号和真实姓名到本地配置文件
		SharedPreferences userData = activity.getSharedPreferences("USER_DATA",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userData.edit();
		editor.putString("USER_ID_CARD", userIdCard);
		editor.putString("USER_AUTHENTIC_NAME", authenticName);
		// Synchronous write; the success flag is ignored.
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		/* umeng 添加友盟统计分析 */
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		/* umeng 添加友盟统计分析 */
		MobclickAgent.onPause(this);
	}
}
