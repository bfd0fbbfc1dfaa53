/*
 * Collects a user's real name, ID card number, bank card number and bank-reserved phone, then
 * passes the server's reply on to a verification-code screen. onCreate reads the launching intent
 * and the USER_DATA preferences, builds the dialogs, and attaches listener objects to each input
 * and button. Those listeners reach back into this activity through the static accessors at the
 * end of the class. onResume locks the name and ID fields when both stored values are present.
 * Server replies arrive through getBindResponseHandler or handleOrderResponse: a ret_code of
 * "0000" starts VerificationCodeActivity and finishes this screen, and any other code shows
 * ret_msg in the error dialog.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddAnotherBankResponseHandler;
import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.BankCardBindListener;
import unnamed.BankCardBoundTextWatcher;
import unnamed.BankCardRequest;
import unnamed.BankCardSubmitListener;
import unnamed.BankCardUtils;
import unnamed.BankCardWebViewListener;
import unnamed.BinCodeResponseHandler;
import unnamed.CardNameFocusListener;
import unnamed.ClearAndDismissClickListener;
import unnamed.ClearIdCardButtonListener;
import unnamed.ClearPhoneButtonListener;
import unnamed.CloseActivityClickListener;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.ErrorStatusResponseHandler;
import unnamed.HideCoverClickListener;
import unnamed.IdCardFocusListener;
import unnamed.PayResultReceiver;
import unnamed.PhoneFocusListener;
import unnamed.PurchaseRequest;
import unnamed.QueryCardResponseHandler;

public class BankCardBoundActivity extends BaseActivity {
	
	private DsLogger logger6 = DsLogger.getLogger(this.getClass().getSimpleName());
	
	private EditText idCardInput;	//身份证号输入框
	private EditText nameInput;		//真实姓名输入框
	private EditText cardNumberInput;	//银行卡号输入框
	private EditText phoneInput;	//银行预留手机号输入框
	/**
	 * Clicking this field runs BankCardBindListener with this activity.
	 */
	private EditText bankPickerInput;
	
	private TextView nameLabel;
	private TextView idCardLabel;
	private TextView cardNameView;	//银行名称标签
	
	private TextView bankNameView;
	private TextView bankTipView;
	
	private Button submitButton;	//提交
	
	private LinearLayout cardLayout;
	private LinearLayout bindLayout;
	
	private SharedPreferences prefs;
	
	/**
	 * Both handlers are public and are assigned once in onCreate through createBindHandler and
	 * createOrderHandler, and each is given this activity.
	 */
	public JsonHttpResponseHandler bindHandler;
	public JsonHttpResponseHandler orderHandler;
	private PurchaseRequest cardInfo;
	private BankCardRequest bankInfo;
	
	/**
	 * Filled in onCreate from USER_DATA. An empty string, not null, marks a missing value, so the
	 * checks in onResume compare against "".
	 */
	public String userIdCard = "";
	public String authenticName = "";
	
	/**
	 * Set true by onResume when both identity values are stored; nothing in this class sets it
	 * back to false.
	 */
	public boolean hasBound=false;
	
	private Dialog errorDialog;
	private TextView errorMessageView;
	
	public Dialog loadingDialog;
	
	/**
	 * Overwritten with no_order on every handleOrderResponse call, whatever the ret_code, and sent
	 * as purchase_id by peCancelOrder.
	 */
	private String orderId = "";
	
	/**
	 * Stays -1 until setBankId stores a value; it is forwarded as bank_id to
	 * VerificationCodeActivity on both success paths.
	 */
	private int bankId =-1;
	/**
	 * Raised by queryBankCard before its request is sent; in this class only setQuerying lowers it
	 * again.
	 */
	private boolean querying = false;
	public boolean cardEnabled = false;
	private boolean canBind = false;
	public boolean pendingBind = false;
	public boolean autoNext = false;
	/**
	 * Null until createBankReceiver runs; unregisterBankReceiver resets it to null.
	 */
	private BroadcastReceiver bankReceiver = null;
	
	/**
	 * These defaults are kept unless the source is PurchaseActivity or BankCardPicker. In those
	 * cases onCreate replaces them with intent extras, and getStringExtra gives null for any extra
	 * that is absent.
	 */
	public String productId = "0";
	public String productName = "";
	public String amount = "";
	public String bankCardNumber = "";
	public String bankCardPhone = "";
	
	public Activity activity;
	
	public boolean fromPurchase = false;
	
	String sourceActivity;
	public int userId;
	public int selectedIndex=0;
	private boolean canSelectBank = true;
	
	/**
	 * Stays "0" until setBankCardId changes it; only the order path forwards it, as bank_card_id.
	 */
	private String bankCardId="0";
	
	int bankIndex=0;
	
	/**
	 * The launching intent, captured first in onCreate so the source and product extras can be
	 * read from it, and exposed through getBindIntent.
	 */
	private Intent pendingIntent=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pendingIntent=getIntent();
		setContentView(R.layout.activity_bank_card_bound_tester);
		((TextView)findViewById(R.id.header_label)).setText("添加银行卡");
		activity = this;
		loadingDialog = CommonUtil.getDialog(this);
		sourceActivity=pendingIntent.getStringExtra("SOURCE_ACTIVITY");
		((TextView)findViewById(R.id.phone_tip)).setOnClickListener(new BankCardWebViewListener(this));
		((Button)findViewById(R.id.btn_back)).setOnClickListener(new CloseActivityClickListener(this));
		((Button)findViewById(R.id.btn_help)).setVisibility(View.GONE);
		
		//标识来源于充值页面
		if( "PurchaseActivity".equals(sourceActivity) ){
			fromPurchase = true;
			productId = pendingIntent.getStringExtra("product_id");
			productName = pendingIntent.getStringExtra("product_name");
			amount = pendingIntent.getStringExtra("amount");
		}
		//标识从银行卡选择页面过来
		else if("BankCardPicker".equals(sourceActivity)){
			// Same handling as the PurchaseActivity branch: set the flag and read the three
			// product extras. Any other source leaves fromPurchase false and the product defaults
			// untouched.
			fromPurchase = true;
			
			productId = pendingIntent.getStringExtra("product_id");
			productName = pendingIntent.getStringExtra("product_name");
			amount = pendingIntent.getStringExtra("amount");
		}
		
		
		bindHandler = createBindHandler();
		orderHandler = createOrderHandler();
		// Same file and keys that BankCardManageActivity.saveUserBankInfo writes.
		prefs=activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		
		// One error dialog is built here and reused. The reply handlers put ret_msg into
		// errorMessageView and show it, and onStop dismisses it.
		errorDialog = new Dialog(activity, R.style.Dialog);
		errorDialog.setContentView(R.layout.dialog_error);
		errorMessageView = (TextView)errorDialog.findViewById(R.id.error_content);
		Button errorCloseBtn = (Button)errorDialog.findViewById(R.id.btn_ok);
		
		bankTipView = (TextView)findViewById(R.id.bank_tip);
		
		// Closing is left to ClearAndDismissClickListener, because touches outside the dialog are
		// disabled below.
		errorCloseBtn.setOnClickListener(new ClearAndDismissClickListener(this));
		//禁止点击其他地方关闭dialog事件
		errorDialog.setCanceledOnTouchOutside(false);
		
		// Missing keys fall back to 0 and empty strings; empty strings send onResume down its
		// editable branch.
		userId= prefs.getInt("USER_ID", 0);
		userIdCard=prefs.getString("USER_ID_CARD", "");
		authenticName=prefs.getString("USER_AUTHENTIC_NAME", "");
		
		bindLayout=(LinearLayout)findViewById(R.id.ll_bind);
		nameInput=(EditText)findViewById(R.id.bind_name);
		// Each of the four text inputs gets its own instance of the same watcher class, all bound
		// to this activity.
		nameInput.addTextChangedListener(new BankCardBoundTextWatcher(this));
		idCardInput=(EditText)findViewById(R.id.bind_id_card_number);
		idCardInput.addTextChangedListener(new BankCardBoundTextWatcher(this));
		bankNameView = (TextView)findViewById(R.id.bind_bank_logo);
		cardLayout = (LinearLayout)findViewById(R.id.ll_bank_info);
		cardNameView= (TextView)findViewById(R.id.bind_bank_name);
		cardLayout.setOnClickListener(new HideCoverClickListener(this));
		//卡号输入框
		cardNumberInput=(EditText)findViewById(R.id.bind_bank_card_number);
		cardNumberInput.addTextChangedListener(new BankCardBoundTextWatcher(this));
		cardNumberInput.setOnFocusChangeListener(new CardNameFocusListener(this));
		phoneInput = (EditText)findViewById(R.id.bank_reserved_phone);
		phoneInput.addTextChangedListener(new BankCardBoundTextWatcher(this));
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
		
		idCardInput.setOnFocusChangeListener(new IdCardFocusListener(this));
		
		bankTipView.setOnClickListener(new ClearPhoneButtonListener(this));
		bankNameView.setOnClickListener(new ClearIdCardButtonListener(this));
		
		nameLabel = (TextView)findViewById(R.id.label_name);
		idCardLabel = (TextView)findViewById(R.id.label_id_card_number);
		
		submitButton = (Button)findViewById(R.id.submitButton);
		bankPickerInput = (EditText)findViewById(R.id.bank_card_picker);
		bankPickerInput.setOnClickListener(new BankCardBindListener(this));
		submitButton.setOnClickListener(new BankCardSubmitListener(this));
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		// userIdCard and authenticName are read only in onCreate. Identity data saved to USER_DATA
		// while this screen is hidden is therefore not seen when the screen resumes.
		if(!"".equals(userIdCard) && !"".equals(authenticName)){
			canBind = false;
			bindLayout.setEnabled(false);
			
			// The fields display masked text. The full values stay in userIdCard and
			// authenticName, and those full values are what the verification intent receives.
			nameInput.setText(BankCardUtils.maskName(authenticName));
			idCardInput.setText(BankCardUtils.maskIDCardNumber(userIdCard));
			
			nameInput.setEnabled(false);
			idCardInput.setEnabled(false);
			
			nameLabel.setEnabled(false);
			idCardLabel.setEnabled(false);
			
			hasBound = true;
			
		}else{
			// Only the layout is re-enabled here; the name and ID inputs keep whatever enabled
			// state they already had.
			bindLayout.setEnabled(true);
			canBind = true;
		}
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	//绑定是否成功的返回
	private JsonHttpResponseHandler createBindHandler(){
		JsonHttpResponseHandler bindHandler = new AddAnotherBankResponseHandler(this);
		return bindHandler;
	}
	@Override
	protected void onDestroy() {
		// The receiver is unregistered before the superclass teardown. The null check inside makes
		// this a no-op when no receiver was created.
		unregisterBankReceiver();
		super.onDestroy();
	}
	
	/**
	 * Returns nothing: it parses the bind reply string and acts on it. A malformed reply only
	 * prints a stack trace, so no dialog appears and the loading dialog is left untouched.
	 */
	public void getBindResponseHandler(String response){
		try {
			JSONObject res = new JSONObject(response);
			String ret_code = res.optString("ret_code");
			String ret_msg = res.optString("ret_msg");
			if( "0000".equals(ret_code) ){
				// Only the success branch reads token. It forwards the unmasked identity values,
				// plus the card number stored by queryBankCard and the phone held in
				// bankCardPhone.
				String token = res.optString("token");
				Intent event = new Intent(activity, VerificationCodeActivity.class);
				event.putExtra("user_id", userId);
				event.putExtra("authentic_name", authenticName);
				event.putExtra("id_card", userIdCard);
				event.putExtra("bank_card_number", bankCardNumber);
				event.putExtra("bank_card_phone_number", bankCardPhone);
				event.putExtra("bank_id", bankId);
				event.putExtra("token", token);
				startActivity(event);
				// Calling finish after startActivity removes this screen from the back stack, so
				// pressing back on the verification page does not return here.
				finish();
			}else{
				errorMessageView.setText(ret_msg);
				errorDialog.show();
			}
		} catch (JSONException jex) {
			jex.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * Reached through invokeOrderResponse. It parses the order reply and, on success, forwards the
	 * product, card, order and coupon data.
	 */
	private void handleOrderResponse(String response){
		try {
			JSONObject res = new JSONObject(response);
			String ret_code = res.optString("ret_code");
			String ret_msg = res.optString("ret_msg");
			String order_number = res.optString("oid_paybill");
			String token = res.optString("token");
			// Assigned before ret_code is checked, so even a failed reply replaces orderId. When
			// no_order is absent, optString gives "".
			orderId = res.optString("no_order");
			if( "0000".equals(ret_code) ){
				Intent event = new Intent(activity, VerificationCodeActivity.class);
				
				// Marks the next screen as coming from the purchase flow, whether this screen was
				// opened from PurchaseActivity or from BankCardPicker.
				event.putExtra("SOURCE_ACTIVITY", "PurchaseActivity");
				
				event.putExtra("product_id", productId);
				event.putExtra("bank_card_id", bankCardId);
				event.putExtra("user_id", userId);
				event.putExtra("purchase_id", orderId);
				event.putExtra("authentic_name", authenticName);
				event.putExtra("id_card", userIdCard);
				event.putExtra("bank_card_number", bankCardNumber);
				event.putExtra("bank_card_phone_number", bankCardPhone);
				event.putExtra("amount", amount);
				event.putExtra("bank_id", bankId);
				event.putExtra("order_number", order_number);
				event.putExtra("token", token);
				
				//把优惠券信息传递给验证码页
				Intent intent = getIntent();
				// The coupon extras are copied from the intent that opened this activity; any that
				// is absent is forwarded as null.
				String coupon_amount=intent.getStringExtra("coupon_amount");
				String coupon_id=intent.getStringExtra("coupon_id");
				String coupon_code=intent.getStringExtra("coupon_code");
				String coupon_key=intent.getStringExtra("coupon_key");
				event.putExtra("coupon_amount", coupon_amount);
				event.putExtra("coupon_id", coupon_id);
				event.putExtra("coupon_code", coupon_code);
				event.putExtra("coupon_key", coupon_key);
				
				startActivity(event);
				finish();
			}else{
				errorMessageView.setText(ret_msg);
				errorDialog.show();
			}
		} catch (JSONException jex) {
			jex.printStackTrace();
		}
		
	}
	private JsonHttpResponseHandler createOrderHandler(){
		JsonHttpResponseHandler orderHandler = new BinCodeResponseHandler(this);
		return orderHandler;
	}
	//查询银行卡
	private void queryBankCard(){
		querying = true;
		CommonUtil.imageAnimation(this, loadingDialog);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		// The trimmed number is stored before sending, so a later verification intent forwards the
		// same value that was queried. For example, "  1234 5678 " is sent as "1234 5678": only
		// leading and trailing whitespace is removed.
		bankCardNumber = cardNumberInput.getText().toString().trim();
		params.add("card_number", bankCardNumber);
		AppHttpApiClient.L2BankQueryPost(params, new QueryCardResponseHandler(this));
	}
	
	
	private void createBankReceiver(){
		bankReceiver = new PayResultReceiver(this);
	}
	private void registerBankReceiver(){
		// Matches only AppConfig.broadcastAction in the default category, and registers whatever
		// createBankReceiver last stored in bankReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConfig.broadcastAction);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(bankReceiver, filter);
	}
	private void unregisterBankReceiver(){
		if( bankReceiver != null ){
			unregisterReceiver(bankReceiver);
			// Clearing the field makes any later call, such as the one in onDestroy, skip
			// unregistering.
			bankReceiver = null;
		}
	}
	public void peCancelOrder(){
		RequestParams params = new RequestParams();
		// orderId is whatever the most recent order reply supplied, or "" if no reply has arrived
		// yet.
		params.put("purchase_id", orderId);
		AppHttpApiClient.PECancelOrderPost(params, new ErrorStatusResponseHandler(this));
	}
	
	@Override
	protected void onStop(){
		// Dismissing both dialogs here means a dialog that was open when the user left is gone on
		// return.
		loadingDialog.dismiss();
		errorDialog.dismiss();
		super.onStop();
	}
	

	// accessors for the listeners and handlers split out into unnamed
	public static String getBankCardId(BankCardBoundActivity a) { return a.bankCardId; }
	public static int getBankId(BankCardBoundActivity a) { return a.bankId; }
	public static BankCardRequest getBankInfo(BankCardBoundActivity a) { return a.bankInfo; }
	public static TextView getBankNameView(BankCardBoundActivity a) { return a.bankNameView; }
	public static EditText getBankPickerInput(BankCardBoundActivity a) { return a.bankPickerInput; }
	public static BroadcastReceiver getBankReceiver(BankCardBoundActivity a) { return a.bankReceiver; }
	public static TextView getBankTipView(BankCardBoundActivity a) { return a.bankTipView; }
	public static PurchaseRequest getCardInfo(BankCardBoundActivity a) { return a.cardInfo; }
	public static LinearLayout getCardLayout(BankCardBoundActivity a) { return a.cardLayout; }
	public static TextView getCardNameView(BankCardBoundActivity a) { return a.cardNameView; }
	public static EditText getCardNumberInput(BankCardBoundActivity a) { return a.cardNumberInput; }
	public static Dialog getErrorDialog(BankCardBoundActivity a) { return a.errorDialog; }
	public static TextView getErrorMessageView(BankCardBoundActivity a) { return a.errorMessageView; }
	public static EditText getIdCardInput(BankCardBoundActivity a) { return a.idCardInput; }
	public static EditText getNameInput(BankCardBoundActivity a) { return a.nameInput; }
	public static EditText getPhoneInput(BankCardBoundActivity a) { return a.phoneInput; }
	public static SharedPreferences getPrefs(BankCardBoundActivity a) { return a.prefs; }
	public static Button getSubmitButton(BankCardBoundActivity a) { return a.submitButton; }
	public static boolean isCanBind(BankCardBoundActivity a) { return a.canBind; }
	public static boolean isCanSelectBank(BankCardBoundActivity a) { return a.canSelectBank; }
	public static boolean isQuerying(BankCardBoundActivity a) { return a.querying; }
	public static void setBankCardId(BankCardBoundActivity a, String v) { a.bankCardId = v; }
	public static void setBankId(BankCardBoundActivity a, int v) { a.bankId = v; }
	public static void setCanSelectBank(BankCardBoundActivity a, boolean v) { a.canSelectBank = v; }
	public static void setOrderId(BankCardBoundActivity a, String v) { a.orderId = v; }
	public static void setQuerying(BankCardBoundActivity a, boolean v) { a.querying = v; }
	public static Intent getBindIntent(BankCardBoundActivity a) { return a.pendingIntent; }
	public static void invokeBankQuery(BankCardBoundActivity a) { a.queryBankCard(); }
	public static void invokeCreateReceiver(BankCardBoundActivity a) { a.createBankReceiver(); }
	public static void invokeOrderResponse(BankCardBoundActivity a, String response) { a.handleOrderResponse(response); }
	public static void invokeRegisterReceiver(BankCardBoundActivity a) { a.registerBankReceiver(); }
	/**
	 * These two only store the request objects in bankInfo and cardInfo; they send nothing.
	 */
	public static void submitBankCard(BankCardBoundActivity a, BankCardRequest request) { a.bankInfo = request; }
	public static void submitPurchase(BankCardBoundActivity a, PurchaseRequest request) { a.cardInfo = request; }
}
