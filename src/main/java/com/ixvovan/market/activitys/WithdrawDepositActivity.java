/*
 * Withdrawal screen: onCreate reads the user code and name from "USER_DATA" preferences and the
 * bank card from Intent extras, builds a confirm dialog and a payment password dialog, and hands
 * each control to a listener class that reaches back through the static accessors.
 * sinaDepositWithdraw sends the request, putting the same fields into both the HTTP parameters and
 * a JSONObject that is signed with the secret key. A finish receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixvovan.market.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import unnamed.AmountTextWatcher;
import unnamed.AppConfig;
import unnamed.PinInputWatcher;
import unnamed.BankChooseClickListener;
import unnamed.BankCardUtils;
import unnamed.BankNames;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.AppHttpApiClient;
import unnamed.DepositCallback;
import unnamed.SoftInputHandler;
import unnamed.FinishReceiver;
import unnamed.ForgetPasswordListener;
import unnamed.KeyConfig;
import unnamed.NumberFormatUtil;
import unnamed.PaymentCloseListener;
import unnamed.PaymentLayoutClickListener;
import unnamed.SignUtils;
import unnamed.SubmitClickListener;
import unnamed.CommonUtil;
import unnamed.WithdrawClickListener;

/**
 * 提现界面
 *
 **/
public class WithdrawDepositActivity extends BaseActivity implements
		View.OnClickListener {

	private Dialog loadingDialog;
	private WithdrawDepositActivity activity;
	private TextView confirmTitleView;
	private BroadcastReceiver finishReceiver;
	/**
	 * Public so its AmountTextWatcher and other listeners can read the typed amount.
	 */
	public EditText amountInput;
	private EditText paymentPasswordInput;
	private Dialog paymentDialog;
	/**
	 * Derived from the bank name extra through BankNames, not passed in directly.
	 */
	private int bankId;
	private TextView bankNameView;
	private TextView bankNumberView;
	private ImageView bankLogoView;
	/**
	 * Indexed by the "bankLogo" extra, so a caller must pass a valid index into this array.
	 */
	int[] bankLogoResourceIds = AppConfig.getBankLogoResourceId();
	String[] bankNames = AppConfig.getBankNames();
	private String authenticName;
	private Dialog confirmDialog;
	public String payeeName;
	JSONObject jsonLiving = null;
	private String userCode;
	/**
	 * Starts at 1; it is public so the listener classes can change it.
	 */
	public int withdrawStep = 1;
	/**
	 * Written only through setAmountText.
	 */
	private String amountText;


	/**
	 * Lint's leak warning is suppressed; this handler is given the activity reference itself.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SoftInputHandler(this) ;

	/**
	 * Replaced in onCreate by the "safe_card_no" extra, which is null when the caller omits it.
	 */
	private String safeCardNo = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_deposit);
		activity = this;
		loadingDialog = CommonUtil.getDialog(activity);

		// Registered first so a finish broadcast sent while this screen is open reaches it;
		// onDestroy unregisters it.
		registerFinishReceiver();

		amountInput = (EditText) findViewById(R.id.account_number);
		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		SharedPreferences sharedPreferences = activity.getSharedPreferences("USER_DATA", 0);
		// Both values fall back to an empty string when missing from preferences.
		userCode = sharedPreferences.getString("USER_CODE", "");
		authenticName = sharedPreferences.getString("USER_AUTHENTIC_NAME", "");

		confirmDialog = new Dialog(activity, R.style.style_dialog);
		confirmDialog.setContentView(R.layout.confirm_dialog);
		// The confirm dialog closes only through its buttons, not by a touch outside it.
		confirmDialog.setCanceledOnTouchOutside(false);
		((TextView)confirmDialog.findViewById(R.id.text_confirm_title)).setText("提现确定");
		confirmTitleView = (TextView) confirmDialog.findViewById(R.id.confirm_title);
		Button confirm = (Button) confirmDialog.findViewById(R.id.button_confirm);
		Button cancel = (Button) confirmDialog.findViewById(R.id.button_cancel);
		confirm.setOnClickListener(new ConfirmClickListener(this));
		cancel.setOnClickListener(new CancelClickListener(this));

		((TextView)findViewById(R.id.title)).setText("提现");
		Button descpitionBtn = (Button) findViewById(R.id.textview);
		descpitionBtn.setVisibility(View.VISIBLE);
		descpitionBtn.setText("到账时间");
		descpitionBtn.setTextColor(activity.getResources().getColor(R.color.orange));
		descpitionBtn.setOnClickListener(this);
		Button withdrawDeposit = (Button) findViewById(R.id.return_key);
		withdrawDeposit.setOnClickListener(new WithdrawClickListener(this));

		((TextView)findViewById(R.id.textview_select_bank)).setOnClickListener(new BankChooseClickListener(this));

		bankLogoView = (ImageView) findViewById(R.id.bank_logo_view);
		bankNameView = (TextView) findViewById(R.id.text_bank_name);
		bankNumberView = (TextView) findViewById(R.id.text_bank_number);

		String balance = getIntent().getStringExtra("balance");
		((TextView)findViewById(R.id.text_balance)).setText(NumberFormatUtil.rate2KSeparatorPoint2(balance));
		// The default of -1 is outside any array, so the "bankLogo" extra is required.
		bankLogoView.setImageResource(bankLogoResourceIds[getIntent().getIntExtra("bankLogo", -1)]);
		bankNameView.setText(getIntent().getStringExtra("bank_name"));
		// The bank name extra must match a name BankNames knows for bankId to be meaningful.
		bankId = BankNames.getIDByBankName(getIntent().getStringExtra("bank_name"));
		// Only a masked form is displayed; the raw card number is not kept in a field.
		bankNumberView.setText(BankCardUtils.maskBankCardNumber(getIntent().getStringExtra("bank_number")));
		safeCardNo = getIntent().getStringExtra("safe_card_no");
		paymentDialog = CommonUtil.getPaymentDialog(activity);
		((TextView)paymentDialog.findViewById(R.id.payment_description)).setText("提现金额");
		paymentPasswordInput = (EditText) paymentDialog.findViewById(R.id.payment_password_input);
		ImageView close = (ImageView) paymentDialog.findViewById(R.id.payment_close);
		close.setOnClickListener(new PaymentCloseListener(this));
		((TextView)paymentDialog.findViewById(R.id.textview_tip)).setOnClickListener(new ForgetPasswordListener(this));
		ImageView view1 = (ImageView) paymentDialog.findViewById(R.id.payment_password_view1);
		ImageView view2 = (ImageView) paymentDialog.findViewById(R.id.payment_password_view2);
		ImageView view3 = (ImageView) paymentDialog.findViewById(R.id.payment_password_view3);
		ImageView view4 = (ImageView) paymentDialog.findViewById(R.id.payment_password_view4);
		ImageView view5 = (ImageView) paymentDialog.findViewById(R.id.payment_password_view5);
		ImageView view6 = (ImageView) paymentDialog.findViewById(R.id.payment_password_view6);

		LinearLayout layout = (LinearLayout) paymentDialog.findViewById(R.id.payment_password_layout);
		layout.setOnClickListener(new PaymentLayoutClickListener(this));

		// The watcher receives the six indicator images it updates as the password is typed.
		paymentPasswordInput.addTextChangedListener(new PinInputWatcher(this,view1,view2,view3,view4,view5,view6));

		Button depositRecharge = (Button) findViewById(R.id.button_submit);
		depositRecharge.setOnClickListener(new SubmitClickListener(this));

	}

	/**
	 * Ten fields go into both RequestParams and the signed JSON; bank_id goes only into
	 * RequestParams, so it is not covered by the signature. A failure inside the try is only
	 * logged, and the request is still signed and sent with whatever was added.
	 */
	public void sinaDepositWithdraw(String user_code,String deposit_amount,String payment_pwd,String safe_card_no,String withdraw_step,
									String province_code,String branch,String city_code,String card_number,String authentic_name,
									int bank_id) {

		// The loading dialog is shown before the request is built and sent.
		loadingDialog.show();
		CommonUtil.imageAnimation(activity,loadingDialog);

		JSONObject arg = new JSONObject();

		RequestParams requestParams = new RequestParams("user_code",
				user_code);
		try {
			arg.put("user_code", user_code);

			requestParams.put("deposit_amount", deposit_amount);
			arg.put("deposit_amount",deposit_amount);

			requestParams.put("payment_pwd",payment_pwd);
			arg.put("payment_pwd",payment_pwd);

			requestParams.put("safe_card_no", safe_card_no);
			arg.put("safe_card_no", safe_card_no);

			requestParams.put("withdraw_step", withdraw_step);
			arg.put("withdraw_step", withdraw_step);

			requestParams.put("province_code", province_code);
			arg.put("province_code", province_code);

			requestParams.put("branch", branch);
			arg.put("branch", branch);

			requestParams.put("city_code", city_code);
			arg.put("city_code", city_code);

			requestParams.put("card_number", card_number);
			arg.put("card_number", card_number);

			requestParams.put("authentic_name",authentic_name);
			arg.put("authentic_name",authentic_name);

			requestParams.put("bank_id",bank_id);
		} catch (Exception e){e.printStackTrace();}
		String sign = SignUtils.generateSignDataFromJSON(arg, KeyConfig.getSecretKey());
		requestParams.put("sign", sign);
		// The callback receives this activity together with the step and password that were just
		// sent.
		AppHttpApiClient.sinaDepositWithdrawPost(requestParams, new DepositCallback(this,withdraw_step,payment_pwd));
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// The only handled view is the "到账时间" button, which opens WebViewActivity page 26, the
		// page that loads wap URL index 25.
		case R.id.textview:
			// 跳转到WEB页面
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("page", 26);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The null check and reset keep a second onDestroy pass from unregistering the receiver
		// twice.
		if (finishReceiver != null) {
			activity.unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}

		super.onDestroy();
	}

	private void registerFinishReceiver() {
		IntentFilter filter = new IntentFilter(
				"com.jucatcat.market.WithdrawDepositActivityfinish");
		finishReceiver = new FinishReceiver(this);
		activity.registerReceiver(finishReceiver, filter);
	}

	// accessors for the listeners and handlers split out into unnamed
	public static WithdrawDepositActivity getActivity(WithdrawDepositActivity a) { return a.activity; }
	/**
	 * setAmountText is the only setter; every other accessor reads a private field for the
	 * split-out classes.
	 */
	public static String getAmountText(WithdrawDepositActivity a) { return a.amountText; }
	public static String getAuthenticName(WithdrawDepositActivity a) { return a.authenticName; }
	public static int getBankId(WithdrawDepositActivity a) { return a.bankId; }
	public static TextView getBankNameView(WithdrawDepositActivity a) { return a.bankNameView; }
	public static TextView getBankNumberView(WithdrawDepositActivity a) { return a.bankNumberView; }
	public static Dialog getConfirmDialog(WithdrawDepositActivity a) { return a.confirmDialog; }
	public static TextView getConfirmTitleView(WithdrawDepositActivity a) { return a.confirmTitleView; }
	public static Handler getHandler(WithdrawDepositActivity a) { return a.handler; }
	public static Dialog getLoadingDialog(WithdrawDepositActivity a) { return a.loadingDialog; }
	public static Dialog getPaymentDialog(WithdrawDepositActivity a) { return a.paymentDialog; }
	public static EditText getPaymentPasswordInput(WithdrawDepositActivity a) { return a.paymentPasswordInput; }
	public static String getSafeCardNo(WithdrawDepositActivity a) { return a.safeCardNo; }
	public static String getUserCode(WithdrawDepositActivity a) { return a.userCode; }
	public static void setAmountText(WithdrawDepositActivity a, String v) { a.amountText = v; }
}
