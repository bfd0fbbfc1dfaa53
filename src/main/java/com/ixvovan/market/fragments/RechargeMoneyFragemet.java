/*
 * Runs a two-step bank card binding and a two-step deposit against remote endpoints through
 * AppHttpApiClient: sinaHostSafeCard is followed by safeCardAdvance with a verify code, and
 * requestDeposit by depositAdvance. Listener, receiver and response-handler classes each get this
 * fragment and read or change its private state through the static accessors. Values such as
 * depositCode, cardCode and the card details are set only through those setters and are then read
 * into the requests, so a request sends whatever was last stored, or null. Each request shows the
 * loading dialog first. A handler drives a resend countdown held in countdownSeconds, and the
 * "sendempty" receiver registered in onCreateView is removed in onDestroy.
 */
package com.ixvovan.market.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.CaptchaCountdownHandler;
import unnamed.RechargeResetReceiver;
import unnamed.RechargeSubmitClickListener;
import unnamed.RechargeNextClickListener;
import unnamed.AgreementCheckListener;
import unnamed.WebViewClickListener;
import unnamed.DepositCodeResponseHandler2;
import unnamed.RechargeSuccessResponseHandler;
import unnamed.CaptchaResponseHandler;
import unnamed.RechargeResponseHandler;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.CommonUtil;

public class RechargeMoneyFragemet extends Fragment{
	
	private Button submitButton;
	private FragmentActivity hostActivity;
	public int[] bankLogoResIds = AppConfig.getBankLogoResourceId();
	public String[] bankNames = AppConfig.getBankNames();
	
	private TextView balanceLabel;
	private String cardCode;
	private String authenticName;
	private String idCard;
	private String cardNumber;
	private String cardPhone;
	private String cardOrderCode;
	private String depositCode;
	private int bankId;
	private String sinaOrderCode;
	private String sinaTicket;
	private String amount;
	/**
	 * Read only through getMaxAmount; no method in this class compares an amount with it.
	 */
	private int maxAmount = 1000;
	/**
	 * Changed only through setSending and read through isSending.
	 */
	private boolean sending;
	/**
	 * Starts at 60 and is changed only through setCountdownSeconds and decrementCountdown.
	 */
	private int countdownSeconds = 60;
	private Dialog loadingDialog;
	private SharedPreferences prefs;
	private String userCode;
	private Button confirmButton;
	private BroadcastReceiver receiver;
	private EditText amountInput;
	private EditText verifyCodeInput;
	private ImageView bankLogo;
	private String bankName;
	/**
	 * Starts true and is toggled only through setCodeSendable.
	 */
	private boolean codeSendable = true;
	
	private TextView balanceTitleView;
	
	/**
	 * Built at field initialisation with this fragment, so it exists before onCreateView;
	 * onDestroy removes its queued messages.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new CaptchaCountdownHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recharge_money_layout, container, false);
		hostActivity = getActivity();
		
		// Registered before the views are bound; the method returns at once if a receiver is
		// already held.
		registerSendEmptyReceiver();
		
		prefs = hostActivity.getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE);
		// Cached user code, empty when nothing is stored under USER_CODE; safeCardAdvance sends
		// this cached value.
		userCode = prefs.getString("USER_CODE", "");
		loadingDialog = CommonUtil.getDialog(hostActivity);
		amountInput = (EditText) view.findViewById(R.id.amount_input);
		verifyCodeInput = (EditText) view.findViewById(R.id.verify_code_input);
		
		submitButton = (Button) view.findViewById(R.id.next_step);
		submitButton.setOnClickListener(new RechargeSubmitClickListener(this));
		bankLogo = (ImageView) view.findViewById(R.id.bank_logo);
		balanceTitleView = (TextView) view.findViewById(R.id.balance_monery_title);
		balanceLabel = (TextView) view.findViewById(R.id.balance_amount);
		
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.recharge_info_layout);
		String title = AppConfig.getBalanceTitle();
		// The recharge info block is shown only when the balance title is exactly "充值"; any other
		// title, including null, hides it.
		if("充值".equals(title)){
			layout.setVisibility(View.VISIBLE);
		}else{
			layout.setVisibility(View.GONE);
		}
		
		confirmButton = (Button) view.findViewById(R.id.confirm_recharge);
		confirmButton.setOnClickListener(new RechargeNextClickListener(this));
		
		if("充值".equals(title)){
			// Under the same title check, the amount is copied from
			// BalanceBankFragemet.pendingAmount and the input is locked so it cannot be edited.
			// This is the only place the amount field is assigned, and depositAdvance sends this
			// field.
			amount = BalanceBankFragemet.pendingAmount;
			amountInput.setText(amount);
			amountInput.setEnabled(false);
		}
	    
		CheckBox checkBox 
		= (CheckBox) view.findViewById(R.id.user_agreement);
		checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		
		TextView userAgreementView
		= (TextView) view.findViewById(R.id.open_user_agreement);
		userAgreementView.setOnClickListener(new WebViewClickListener(this));
		
		return view;
	}
	
	
    @SuppressWarnings("deprecation")
	private void requestDeposit(String amount) {
    	// Reads USER_CODE from preferences again instead of using the userCode field cached in
    	// onCreateView.
    	SharedPreferences prefs = hostActivity.getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE);
		loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
		submitButton.setEnabled(false);
		// Uses the amount argument, not the amount field, which depositAdvance sends later.
		RequestParams params 
		= new RequestParams("amount", amount);
		params.put("user_code", prefs.getString("USER_CODE", ""));		
		// Sends a fixed card_code of "0", while depositAdvance and safeCardAdvance send the stored
		// or passed card code.
		params.put("card_code", "0");		
		params.put("bank_id", bankId);
		params.put("card_number", cardNumber);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("card_phone_number", cardPhone);
		AppHttpApiClient.sinaHostDepositPost(params, new DepositCodeResponseHandler2(this));
	}


	/**
	 * Sends depositCode and amount from fields, so setDepositCode must have run first for
	 * deposit_code to be non-null; the other values come from the arguments.
	 */
	private void depositAdvance(String userCode, String sinaTicket, 
			String verifyCode, String cardCode) {
		loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
		submitButton.setEnabled(false);
		RequestParams params 
		= new RequestParams("deposit_code", depositCode);
		params.put("ticket", sinaTicket);
		params.put("verify_code", verifyCode);
		params.put("card_code", cardCode);
		params.put("user_code", userCode);
		params.put("amount", amount);
		AppHttpApiClient.sinaHostDepositAdvancePost(params, new RechargeSuccessResponseHandler(this));
	}

    /**
     * Unlike the other three requests, this one does not disable submitButton, and it is public,
     * so callers need no static bridge.
     */
    @SuppressWarnings("deprecation")
	public void sinaHostSafeCard(int bankId, String userCode,
			String userName, String idCard, String cardNumber,
			String cardPhone) {
    	loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
		RequestParams params = new RequestParams("bank_id", bankId);
		params.put("user_code", userCode);	
		params.put("authentic_name", userName);
		params.put("id_card", idCard);
		params.put("card_number", cardNumber);
		params.put("card_phone_number", cardPhone);
		AppHttpApiClient.sinaHostSafeCardPost(params, new CaptchaResponseHandler(this));
	}
    /**
     * card_code and user_code come from fields set elsewhere (setCardCode and onCreateView), while
     * the order code, ticket and verify code are passed in.
     */
    @SuppressWarnings("deprecation")
	private void safeCardAdvance(String cardOrderCode,
			String sinaTicket, String verifyCode) {
		loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
		submitButton.setEnabled(false);
		RequestParams params 
		= new RequestParams("card_order_code", cardOrderCode);
		params.put("user_code", userCode);	
		params.put("ticket", sinaTicket);
		params.put("card_code", cardCode);
		params.put("verify_code", verifyCode);
		AppHttpApiClient.sinaHostSafeCardAdvancePost(params,
				new RechargeResponseHandler(this));
	}
    

    @Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any messages with what code 0 still queued on the handler before the receiver is
		// removed.
		handler.removeMessages(0);
		if(receiver != null){
			hostActivity.unregisterReceiver(receiver);
			receiver = null;
		}
	}
    
    private void registerSendEmptyReceiver() {
    	// Prevents a second registration, which would leave the first receiver registered after
    	// onDestroy clears the field.
    	if(receiver != null){
    		return;
    	}
    	// Only broadcasts sent with exactly this action string reach RechargeResetReceiver.
    	IntentFilter filter = new IntentFilter("com.jucatcat.market.sendempty");
		receiver = new RechargeResetReceiver(this);
		hostActivity.registerReceiver(receiver, filter);
	}


	public static EditText getAmountInput(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.amountInput;
	}


	public static ImageView getBankLogo(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.bankLogo;
	}
	
	
	public static String getBankName(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.bankName;
	}
	
	
	public static TextView getBalanceTitleView(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.balanceTitleView;
	}
    
	
	public static TextView getBalanceLabel(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.balanceLabel;
	}

	
	public static String getSinaOrderCode(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.sinaOrderCode;
	}

	
	public static String getSinaTicket(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.sinaTicket;
	}

	
	public static boolean isSending(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.sending;
	}

	
	public static int getCountdownSeconds(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.countdownSeconds;
	}

	
	/**
	 * Setters here return the value they assigned.
	 */
	public static int setCountdownSeconds(RechargeMoneyFragemet rechargeMoneyFragemet,int countdownSeconds) {
		return rechargeMoneyFragemet.countdownSeconds = countdownSeconds;
	}

	
	/**
	 * Post-decrement returns the value before subtracting: with countdownSeconds at 60 it returns
	 * 60 and leaves 59.
	 */
	public static int decrementCountdown(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.countdownSeconds--;
	}


	
	public static Button getSubmitButton(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.submitButton;
	}


	public static EditText getVerifyCodeInput(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.verifyCodeInput;
	}

	
	public static String setSinaOrderCode(RechargeMoneyFragemet rechargeMoneyFragemet,String orderCode) {
        return rechargeMoneyFragemet.sinaOrderCode = orderCode;
	}

	
	public static String setSinaTicket(RechargeMoneyFragemet RechargeMoneyFragemet,String sinaTicket) {
		return RechargeMoneyFragemet.sinaTicket = sinaTicket;
	}

	
	public static Dialog getLoadingDialog(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.loadingDialog;
	}

	
	public static String getUserCode(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.userCode;
	}

	
	/**
	 * Static bridge that lets outside listener classes start the private deposit request.
	 */
	public static void callRequestDeposit(RechargeMoneyFragemet rechargeMoneyFragemet, String amount) {
		rechargeMoneyFragemet.requestDeposit(amount);
	}

	
	public static int getMaxAmount(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.maxAmount;
	}

	
	public static FragmentActivity getHostActivityRef(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.hostActivity;
	}

	
	public static boolean setSending(RechargeMoneyFragemet rechargeMoneyFragemet, boolean isSending) {
		return rechargeMoneyFragemet.sending = isSending;
	}

	
	public static Handler getHandler(RechargeMoneyFragemet rechargeMoneyFragemet) {
	    return rechargeMoneyFragemet.handler;
	}



	
	public static String getDepositCode(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.depositCode;
	}

	
	public static String setDepositCode(RechargeMoneyFragemet rechargeMoneyFragemet, String code) {
		return rechargeMoneyFragemet.depositCode = code;
	}


	
	public static String getCardOrderCode(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.cardOrderCode;
	}

	
	public static String setCardOrderCode(RechargeMoneyFragemet rechargeMoneyFragemet,String code) {
		return rechargeMoneyFragemet.cardOrderCode = code;
	}

	
	/**
	 * Static bridge to the private second card-binding step.
	 */
	public static void callSafeCardAdvance(RechargeMoneyFragemet rechargeMoneyFragemet, String cardOrderCode, 
			String sinaTicket, String verifyCode) {
		rechargeMoneyFragemet.safeCardAdvance(cardOrderCode, sinaTicket, verifyCode);
	}

	
	/**
	 * Static bridge to the private second deposit step.
	 */
	public static void callDepositAdvance(RechargeMoneyFragemet rechargeMoneyFragemet, String userCode,
			String sinaTicket, String verifyCode, String cardCode) {
		rechargeMoneyFragemet.depositAdvance(userCode, sinaTicket, verifyCode, cardCode);
	}

	
	public static String setCardCode(RechargeMoneyFragemet rechargeMoneyFragemet,String code) {
		return rechargeMoneyFragemet.cardCode = code;
	}

	
	public static Button getConfirmButton(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.confirmButton;
	}



	
	public static String getAmount(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.amount;
	}


	
	public static String setBankName(RechargeMoneyFragemet rechargeMoneyFragemet, String bankName) {
		return rechargeMoneyFragemet.bankName = bankName;
	}

	
	public static String setAuthenticName(RechargeMoneyFragemet rechargeMoneyFragemet,String userName) {
		return rechargeMoneyFragemet.authenticName = userName;
	}

	
	public static String setIdCard(RechargeMoneyFragemet rechargeMoneyFragemet,String idCard) {
		return rechargeMoneyFragemet.idCard = idCard;
	}

	
	public static String setCardNumber(RechargeMoneyFragemet rechargeMoneyFragemet,String cardNumber) {
		return rechargeMoneyFragemet.cardNumber = cardNumber;
	}

	
	public static String setCardPhone(RechargeMoneyFragemet rechargeMoneyFragemet,String cardPhone) {
		return rechargeMoneyFragemet.cardPhone = cardPhone;
	}

	
	public static int getBankId(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.bankId;
	}

	
	public static int setBankId(RechargeMoneyFragemet rechargeMoneyFragemet,int bankId) {
		return rechargeMoneyFragemet.bankId = bankId;
	}

	
	public static String getAuthenticName(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.authenticName;
	}

	
	public static String getIdCard(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.idCard;
	}

	
	public static String getCardNumber(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.cardNumber;
	}

	
	public static String getCardPhone(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.cardPhone;
	}

	
	public static boolean setCodeSendable(RechargeMoneyFragemet rechargeMoneyFragemet,boolean sendable) {
		return rechargeMoneyFragemet.codeSendable = sendable;
	}

	
	public static boolean isCodeSendable(RechargeMoneyFragemet rechargeMoneyFragemet) {
		return rechargeMoneyFragemet.codeSendable;
	}
}
