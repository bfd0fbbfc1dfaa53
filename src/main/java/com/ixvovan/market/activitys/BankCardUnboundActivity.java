/*
 * Shows one bank card for unbinding, read from a JSON object in the intent's map extra, and leaves
 * the unbind action and dialog closing to listener classes. The parsed bank_card_id and no_agree
 * stay in public fields for those listeners. The logo and masked number are shown using tables
 * indexed by bank_id. The error-style dialog is built once here, reached through the accessors,
 * and dismissed together with the loading dialog in onStop.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BankCardUnboundCloseListener;
import unnamed.BankCardUnboundDismissListener;
import unnamed.BankCardUnbindClickListener;
import unnamed.BankCardUtils;
import unnamed.CommonUtil;
import unnamed.DsLogger;

public class BankCardUnboundActivity extends BaseActivity {
	
	private DsLogger logger8 = DsLogger.getLogger(this.getClass().getSimpleName());
	
	private Activity activity;
	
	int[] bankLogoIds = AppConfig.getBankLogoResourceId();
	String[] bankNames = AppConfig.getBankNames();
	
	private Dialog unbindDialog;
	
	private TextView unbindMessage;
	
	public Dialog loadingDialog;
	
	/**
	 * These defaults remain when parsing fails before the matching key is read.
	 */
	public String bankCardId="0";
	public String noAgree="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_unbind_tester);
		activity = this;
		loadingDialog = CommonUtil.getDialog(this);
		
		unbindDialog = new Dialog(activity, R.style.Dialog);
		unbindDialog.setContentView(R.layout.dialog_error);
		unbindMessage = (TextView)unbindDialog.findViewById(R.id.error_content);
		Button errorCloseBtn = (Button)unbindDialog.findViewById(R.id.btn_ok);
		
		errorCloseBtn.setOnClickListener(new BankCardUnboundDismissListener(this));
		// Only the OK button, through BankCardUnboundDismissListener, closes the dialog; touches
		// outside it do not.
		unbindDialog.setCanceledOnTouchOutside(false);
		
		((TextView)findViewById(R.id.header_label)).setText("解绑银行卡");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(new BankCardUnboundCloseListener(this));
		((Button)findViewById(R.id.btn_help)).setVisibility(View.GONE);
		
		String jsonStr=getIntent().getExtras().getString("map");
		// These locals are set before parsing, so a failed parse falls back to bank 0 and an empty
		// card number. The keys are read in order, and getString or getInt throws on a missing
		// key, which skips every later field. For example, a missing bank_id leaves cardNumber ""
		// and noAgree "". The resulting bankId must still index bankLogoIds and bankNames.
		int bankId = 0;
		String cardNumber = "";
		try {
			JSONObject bankCard = new JSONObject(jsonStr);
			bankCardId = bankCard.getString("bank_card_id");
			bankId = bankCard.getInt("bank_id");
			cardNumber = bankCard.getString("bank_card_number");
			noAgree = bankCard.getString("no_agree");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		((ImageView)findViewById(R.id.unbind_bank_icon)).setImageResource(bankLogoIds[bankId]);
		((TextView)findViewById(R.id.bank_card_number)).setText(
				bankNames[bankId]+"("+BankCardUtils.maskBankCardNumber(cardNumber)+")");
		
		
		Button unbindButton = (Button)findViewById(R.id.unbind_bank_btn);
		
		unbindButton.setOnClickListener(new BankCardUnbindClickListener(this));
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onStop(){
		loadingDialog.dismiss();
		unbindDialog.dismiss();
		super.onStop();
	}
	

	// accessors for the listeners and handlers split out into unnamed
	public static Dialog getUnbindDialog(BankCardUnboundActivity a) { return a.unbindDialog; }
	public static TextView getUnbindMessage(BankCardUnboundActivity a) { return a.unbindMessage; }
	public static Activity getUnboundActivity(BankCardUnboundActivity a) { return a.activity; }
	public static DsLogger getUnboundLogger(BankCardUnboundActivity a) { return a.logger8; }
}
