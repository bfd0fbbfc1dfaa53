/*
 * Withdrawal screen for a current-account balance. onCreate parses the card and balance JSON
 * passed in the launching intent, shows the bank, the amount that can be taken and its share of
 * interest, and builds the confirm, alert and loading dialogs. Its private dialogs, views and
 * parsed values are exposed to other classes through the static getters. L2CurrentWithdrawPrompt
 * posts an amount for checking and l2CurrentWithdraw posts the signed withdrawal. Both first show
 * loadingDialog, so they must not run before onCreate has created it.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHttpApiClient;
import unnamed.EnchashmentAmountWatcher;
import unnamed.EnchashmentBankCheckHandler;
import unnamed.EnchashmentCloseListener;
import unnamed.EnchashmentDismissFirstDialogListener;
import unnamed.EnchashmentDismissSecondDialogListener;
import unnamed.EnchashmentResponseHandler;
import unnamed.EnchashmentSubmitListener;
import unnamed.EnchashmentWebViewClickListener;
import unnamed.EnchashmentWithdrawClickListener;
import unnamed.AppConfig;
import unnamed.BankCardUtils;
import unnamed.BankDetailFilter;
import unnamed.KeyConfig;
import unnamed.SignUtils;
import unnamed.CommonUtil;

public class EnchashmentActivity extends BaseActivity {

	private EnchashmentActivity activity;
	private Dialog confirmDialog;
	private TextView confirmText;
	private Dialog alertDialog;
	private TextView alertText;
	private Dialog loadingDialog;
	private EditText amountInput;
	private TextView interestShareText;
	private TextView totalAmountText;
	private TextView amountText;

	/**
	 * Each static accessor takes the instance explicitly and returns one of its private fields.
	 * Before onCreate has run, these return null or zero.
	 */
	public static EnchashmentActivity getContext(EnchashmentActivity act) {
		return act.activity;
	}

	public static Dialog getConfirmDialog(EnchashmentActivity act) {
		return act.confirmDialog;
	}

	public static Dialog getLoadingDialog(EnchashmentActivity act) {
		return act.loadingDialog;
	}

	public static TextView getAlertMessageView(EnchashmentActivity act) {
		return act.alertText;
	}

	public static Dialog getAlertDialog(EnchashmentActivity act) {
		return act.alertDialog;
	}

	public static EditText getAmountInput(EnchashmentActivity act) {
		return act.amountInput;
	}

	/**
	 * Returns the whole number shown in amountText, which is the smaller of principal and the
	 * truncated take_amount. It stays 0 if JSON parsing failed before it was set.
	 */
	public static int getMaxAmount(EnchashmentActivity act) {
		return act.amount;
	}

	public static double getTotalInterest(EnchashmentActivity act) {
		return act.interest;
	}

	public static int getTotalPrincipal(EnchashmentActivity act) {
		return act.principal;
	}

	public static TextView getInterestView(EnchashmentActivity act) {
		return act.interestShareText;
	}

	public static TextView getTotalAmountView(EnchashmentActivity act) {
		return act.totalAmountText;
	}

	public static int getBankId(EnchashmentActivity act) {
		return act.bankId;
	}

	public static String getBankProvince(EnchashmentActivity act) {
		return act.provinceCode;
	}

	public static String getBankCity(EnchashmentActivity act) {
		return act.cityCode;
	}

	public static String getBankBranch(EnchashmentActivity act) {
		return act.branch;
	}

	public static TextView getConfirmMessageView(EnchashmentActivity act) {
		return act.confirmText;
	}

	public static JSONObject getBankJson(EnchashmentActivity act) {
		return act.withdrawInfo;
	}

	private int userId;
	private String authenticName;

	/**
	 * Requested amount from the "take_amount" extra, or 0 when the extra is absent.
	 */
	private double takeAmount;
	/**
	 * Parsed "arrMap" extra; the bank, region and balance fields below are all read from it.
	 */
	private JSONObject withdrawInfo;
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private int bankId;
	/**
	 * These start as empty strings and keep that value if parsing throws before they are reached.
	 */
	private String cardNumber = "";
	private String bankCardId = "";
	private String provinceCode;
	private int principal;
	private int amount;
	private double interest;

	/**
	 * Both arrays are indexed directly by bankId, so bank_id must be a valid index into each of
	 * them.
	 */
	int[] bankLogoIds = AppConfig.getBankLogoResourceId();
	String[] bankNames = AppConfig.getBankNames();

	public String remark = "";

	private String cityCode;
	private String branch;
	/**
	 * Filled from intent extras, defaulting to 0, and public so other classes can read them.
	 */
	public int withdrawalAllTimes = 0;
	public int withdrawalTimes = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		setContentView(R.layout.activity_withdraw_deposit);

		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("取现");

		TextView arrivalText = (TextView) findViewById(R.id.text_right);
		arrivalText.setTextColor(activity.getResources().getColor(R.color.G63));
		arrivalText.setVisibility(View.VISIBLE);
		arrivalText.setText("到账时间");
		arrivalText.setOnClickListener(new EnchashmentWebViewClickListener(this));

		String itemsData = getIntent().getStringExtra("arrMap");
		withdrawalAllTimes = getIntent().getIntExtra("withdrawalAllTimes", 0);
		withdrawalTimes = getIntent().getIntExtra("withdrawalTimes", 0);
		takeAmount = getIntent().getDoubleExtra("take_amount", 0);

		ImageView bankLogo = (ImageView) findViewById(R.id.image_bank);
		TextView bankTitle = (TextView) findViewById(R.id.text_bank);
		amountText = (TextView) findViewById(R.id.text_first);
		TextView interestText = (TextView) findViewById(R.id.text_second);

		// Each getX throws JSONException on a missing key or wrong type. The catch shows a toast
		// and leaves the remaining fields at their defaults, and setup continues so the dialogs
		// and listeners still exist.
		try {
			withdrawInfo = new JSONObject(itemsData);
			bankId = withdrawInfo.getInt("bank_id");
			cardNumber = withdrawInfo.getString("card_number");
			provinceCode = withdrawInfo.getString("province_code");
			interest = withdrawInfo.getDouble("current_interest");// 活期收益
			principal = withdrawInfo.getInt("current_principal");// 活期本金
			bankCardId = withdrawInfo.getString("bank_card_id");// 提现卡ID
			cityCode = withdrawInfo.getString("city_code");
			branch = withdrawInfo.getString("branch");

			bankLogo.setImageResource(bankLogoIds[bankId]);
			bankTitle.setText(bankNames[bankId] + "(" + BankCardUtils.maskBankCardNumber(cardNumber) + ")");

			// Worked example with principal 1000 and interest 12.5: a take of 1500 shows 1000 and
			// the full 12.50, while a take of 400 shows 400 and 12.5/1000*400 = 5.00.
			if (takeAmount >= principal) {
				amountText.setText("" + principal);

				// BigDecimal(double) keeps the double's exact binary value before rounding
				// half-even to two places, so 0.125 becomes 0.12.
				interestText.setText("" + new BigDecimal(interest).setScale(2,
						BigDecimal.ROUND_HALF_EVEN));
			} else {

				// The cast drops the fraction, so 400.9 is shown as 400.
				amountText.setText("" + (int) takeAmount);

				// Interest is split in proportion to the share of principal being taken.
				double waitEarn = (interest / principal) * takeAmount;
				interestText.setText("" + new BigDecimal(waitEarn).setScale(2,
						BigDecimal.ROUND_HALF_EVEN));
			}
			// Parsed back from the displayed text, so amount always equals the whole number on
			// screen.
			amount = Integer.parseInt(amountText.getText().toString());

		} catch (JSONException e) {
			CommonUtil.getToast("服务器开小差了，请返回到上一个页面再试", activity);
			e.printStackTrace();
		}

		// The confirm dialog can only be closed by its withdraw or cancel button, because touches
		// outside it are ignored.
		confirmDialog = new Dialog(activity, R.style.tip_dialog);
		confirmDialog.setContentView(R.layout.dialog_confirm_enchashment);
		confirmDialog.setCanceledOnTouchOutside(false);

		TextView confirmTitle = (TextView) confirmDialog
				.findViewById(R.id.text_dialog_title);
		confirmTitle.setText("取现确定");

		confirmText = (TextView) confirmDialog.findViewById(R.id.text_prompt);

		Button dialogEnchashment = (Button) confirmDialog
				.findViewById(R.id.button_dialog_enchashment);
		Button dialogCancel = (Button) confirmDialog
				.findViewById(R.id.button_enchashment_cancel);
		dialogEnchashment.setOnClickListener(new EnchashmentWithdrawClickListener(this));
		dialogCancel.setOnClickListener(new EnchashmentDismissFirstDialogListener(this));

		// The alert dialog's message is set later through getAlertMessageView, and only its
		// confirm button closes it.
		alertDialog = new Dialog(activity, R.style.tip_dialog);
		alertDialog.setContentView(R.layout.dialog_tip);
		alertText = (TextView) alertDialog.findViewById(R.id.text_prompt);
		Button dialogConfirm = (Button) alertDialog.findViewById(R.id.button_confirm);
		dialogConfirm.setOnClickListener(new EnchashmentDismissSecondDialogListener(this));
		alertDialog.setCanceledOnTouchOutside(false);

		// This is shown while either network request is in flight.
		loadingDialog = CommonUtil.getDialog(activity);

		SharedPreferences sp = activity
				.getSharedPreferences("USER_DATA", MODE_PRIVATE);
		// If no user is stored, the id defaults to 0 and the name to an empty string.
		userId = sp.getInt("USER_ID", 0);
		authenticName = sp.getString("USER_AUTHENTIC_NAME", "");

		Button rightButton = (Button) findViewById(R.id.button_right);
		rightButton.setVisibility(View.GONE);
		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(new EnchashmentCloseListener(this));

		amountInput = (EditText) findViewById(R.id.edittext_amount);
		interestShareText = (TextView) findViewById(R.id.fee_text);
		// interestShareText and totalAmountText are assigned before the amount watcher is
		// attached, so it can reach them through the getters.
		this.totalAmountText = (TextView) findViewById(R.id.arrivalTime_text);

		amountInput.addTextChangedListener(new EnchashmentAmountWatcher(this));

		Button enchashment = (Button) findViewById(R.id.button_enchashment);
		enchashment.setOnClickListener(new EnchashmentSubmitListener(this));
	}

	/**
	 * The same keys and values go into params, which are sent, and into jsonObject, which is used
	 * only to compute the signature. The two must be kept in step, or the signature no longer
	 * matches the sent fields. Throws JSONException from put.
	 */
	public void l2CurrentWithdraw()
			throws JSONException {
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);

		JSONObject jsonObject = new JSONObject();

		RequestParams params = new RequestParams("user_id", userId);
		jsonObject.put("user_id", userId);
		// principal is the raw text the user typed, not the amount field.
		params.put("principal", amountInput.getText().toString());
		jsonObject.put("principal", amountInput.getText().toString());
		params.put("authentic_name", authenticName);
		jsonObject.put("authentic_name", authenticName);
		params.put("card_number", cardNumber);
		jsonObject.put("card_number", cardNumber);
		params.put("bank_id", bankId);
		jsonObject.put("bank_id", bankId);
		params.put("bank_card_id", bankCardId);
		jsonObject.put("bank_card_id", bankCardId);

		// For banks that BankDetailFilter.needNotBankDetail accepts, all three region fields are
		// sent as "need_not" in place of the stored values.
		if (BankDetailFilter.needNotBankDetail(bankId)) {
			params.put("province_code", "need_not");
			jsonObject.put("province_code", "need_not");
			params.put("branch", "need_not");
			jsonObject.put("branch", "need_not");
			params.put("city_code", "need_not");
			jsonObject.put("city_code", "need_not");
		} else {
			params.put("province_code", provinceCode);
			jsonObject.put("province_code", provinceCode);
			params.put("branch", branch);
			jsonObject.put("branch", branch);
			params.put("city_code", cityCode);
			jsonObject.put("city_code", cityCode);
		}

		// The signature is computed only after every field has been added, and "sign" itself is
		// not part of the signed JSON.
		String sign = SignUtils.generateSignDataFromJSON(jsonObject, KeyConfig.getSecretKey());
		params.put("sign", sign);

		AppHttpApiClient.l2CurrentWithdrawPost(params,
				new EnchashmentResponseHandler(this));
	}

	/**
	 * Sends only the amount; defaultType is passed unchanged to EnchashmentBankCheckHandler.
	 */
	public void L2CurrentWithdrawPrompt(String amount, int defaultType)
	{
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);

		RequestParams params = new RequestParams("amount", amount);
		AppHttpApiClient.L2CurrentWithdrawPromptPost(params,
				new EnchashmentBankCheckHandler(this, defaultType));
	}

	/**
	 * All three dialogs are dismissed before super.onStop, so none stays showing once the screen
	 * is stopped.
	 */
	@Override
	protected void onStop() {
		alertDialog.dismiss();
		loadingDialog.dismiss();
		confirmDialog.dismiss();
		super.onStop();
	}
}
