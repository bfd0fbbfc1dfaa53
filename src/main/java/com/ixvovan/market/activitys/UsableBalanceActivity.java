/*
 * Shows the user's balance account and bound bank card. onCreate reads the user code, id and phone
 * from USER_DATA and wires the buttons. Every onResume sends two requests, a deposit-total query
 * and a bank-card query, and each one shows the shared loading dialog. The replies go to
 * DepositTotalHandler and BankCardQueryHandler, which receive this activity. The static accessors
 * and setters at the bottom let such helpers read the views and store the card JSON and card code.
 * openUnbindBank and submitProcess are called only from callOpenUnbindBank and callSubmitProcess.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import unnamed.UsableBalanceRechargeListener;
import unnamed.UserProcessHandler;
import unnamed.DialogCancelListener;
import unnamed.SafeCardClickListener;
import unnamed.FinishClickListener;
import unnamed.SetPasswordClickListener;
import unnamed.AssetListClickListener;
import unnamed.OpenBalanceAccountClickListener;
import unnamed.RefreshClickListener;
import unnamed.DepositTotalHandler;
import unnamed.BankCardQueryHandler;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.CommonUtil;
import unnamed.ActivityLauncher;

/**
 * 可用余额详细查询
 * 
 */
public class UsableBalanceActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Amount forwarded to the unbind page by openUnbindBank. Nothing in this class assigns it, so
	 * it stays null unless it is set from outside.
	 */
	public String money;
	private UsableBalanceActivity activity;
	private Dialog loadingDialog;
	private TextView unbindText;

	private LinearLayout bankCardLayout;
	private TextView balanceText;
	private LinearLayout bankInfoLayout;
	/**
	 * 银行卡名称
	 */
	private TextView bankNameText;
	/**
	 * 银行卡logo
	 */
	private ImageView bankLogoView;

	/**
	 * 银行卡尾号
	 */
	private TextView bankNumberText;
	/**
	 * 用户ID
	 */
	private int userId;
	/**
	 * 用户手机号码
	 */
	private String phoneNumber;
	/**
	 * 用户编号
	 */
	private String userCode;
	/**
	 * 银行logo资源ID
	 */
	public int[] bankLogoResIds = AppConfig.getBankLogoResourceId();

	/**
	 * Stored through setBankCardJson and read back through getBankCardJson. This class never reads
	 * its contents itself.
	 */
	private JSONObject bankCardJson;
	/**
	 * Starts empty, so openUnbindBank sends "" rather than null when no card code has been stored
	 * through setCardCode.
	 */
	private String cardCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance_query_detail);
		activity = UsableBalanceActivity.this;
		loadingDialog = CommonUtil.getDialog(activity);
		bankCardLayout = (LinearLayout) findViewById(R.id.balance_add_card_layout);
		bankCardLayout.setOnClickListener(this);

		SharedPreferences preferences = activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
		userCode = preferences.getString("USER_CODE", "");
		// 0 is the fallback when no USER_ID is stored, and that 0 is then sent as user_id by both
		// loadBalance and submitProcess.
		userId = preferences.getInt("USER_ID", 0);
		phoneNumber = preferences.getString("PHONE_NUMBER", "");

		TextView txtTitle = (TextView) findViewById(R.id.Title_txt); // 标题文本
		txtTitle.setText("余额账户");
		Button nextBtn = (Button) findViewById(R.id.nextBtn);
		nextBtn.setVisibility(View.GONE);
		Button rechargeBtn = (Button) findViewById(R.id.recharge_text);
		rechargeBtn.setOnClickListener(new UsableBalanceRechargeListener(this));
		
		Button setPwdBtn = (Button) findViewById(R.id.set_password);//设置支付密码
		setPwdBtn.setOnClickListener(new SafeCardClickListener(this));
		
		Button backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new FinishClickListener(this));
		balanceText = (TextView) findViewById(R.id.balance_query_txt);
		unbindText = (TextView) findViewById(R.id.unbind_text);
		unbindText.setOnClickListener(new SetPasswordClickListener(this));
		// The balance first shows the value passed in by the launching screen. The deposit-total
		// query starts only later, in onResume.
		balanceText.setText(getIntent().getStringExtra("user_fund_account_balance"));
		
		
		RelativeLayout assetsInfo = (RelativeLayout) findViewById(R.id.balance_details);
		assetsInfo.setOnClickListener(new AssetListClickListener(this));
		bankInfoLayout = (LinearLayout) findViewById(R.id.balance_bank_layout);
		bankNameText = (TextView) findViewById(R.id.bank_name);
		bankNameText.setOnClickListener(new OpenBalanceAccountClickListener(this));
		bankLogoView = (ImageView) findViewById(R.id.bank_logo_img);
		bankNumberText = (TextView) findViewById(R.id.bank_id_number_text);
		TextView noticeText = (TextView) findViewById(R.id.query_refresh_assets);
		noticeText.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * 打开解绑银行卡页面
	 */
	private void openUnbindBank() {
				// Packs card_code, user_code and money for BalanceUnbindBankActivity. cardCode and
				// money may still hold their defaults, "" and null.
				Bundle bundle = new Bundle();
				bundle.putString("card_code", cardCode);
				bundle.putString("user_code", userCode);
				bundle.putString("money", money);
				ActivityLauncher.startActivity(activity, BalanceUnbindBankActivity.class, bundle, false);
	}

	@Override
	protected void onResume() {
		// Both queries run on every resume, not only after creation, so the balance and card data
		// are requested again each time the user returns to this page.
		super.onResume();
		loadBalance();
		// The 2 is only forwarded to BankCardQueryHandler as operatorId. This class gives it no
		// meaning of its own.
		sinaUserSafeCard(userCode, 2);
	}

	/**
	 * 查询数据
	 */
	private void loadBalance() {
		// loadBalance and sinaUserSafeCard both show the same loadingDialog, one right after the
		// other in onResume.
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		RequestParams params = new RequestParams("user_code", userCode);
		params.put("user_id", userId);
		// Request body: user_code, user_id and target=depositTotalAmount.
		params.put("target", "depositTotalAmount");
		AppHttpApiClient.userAssetNewPost(params, new DepositTotalHandler(this));
	}

	/**
	 * 查询银行卡信息
	 * 
	 * @param usercode
	 *            用户编号
	 * @param operatorId
	 *            操作类型，传给回调
	 */
	public void sinaUserSafeCard(String usercode, int operatorId) {
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		RequestParams params = new RequestParams("user_code", usercode);
		// operatorId travels with the handler instance and is not part of the request. Only
		// user_code is posted.
		AppHttpApiClient.sinaUserSafeCardPost(params, new BankCardQueryHandler(
				this, operatorId));
	}
	
	/**
	 * 提交用户流程
	 * @param isExist 传给回调的值
	 */
	private void submitProcess(String isExist){
		// Reads USER_CODE from preferences again instead of using the userCode field. Both come
		// from the same key, so they differ only if the stored value changed after onCreate.
		SharedPreferences preferences = activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
		String usercode = preferences.getString("USER_CODE", "");
		loadingDialog.show();
		CommonUtil.imageAnimation(activity,loadingDialog);
		RequestParams params = new RequestParams("user_code", usercode);
		params.put("phone_number", phoneNumber);
		params.put("user_id", userId);
		// isExist is not sent to the server. It is given to UserProcessHandler together with this
		// activity.
		AppHttpApiClient.userProcessPost(params, new UserProcessHandler(this, isExist));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.balance_add_card_layout:// 绑卡
			// A new dialog is built on every click, so repeated taps create separate instances.
			// Its cancel view receives this exact dialog through DialogCancelListener.
			final Dialog dialog = new Dialog(activity, R.style.SelectDialog);
			View view = View.inflate(this, R.layout.jinzhongmethod, null);
			View cancel = view.findViewById(R.id.dialog_dismiss);
			cancel.setOnClickListener(new DialogCancelListener(this,dialog));
			dialog.setContentView(view);
			dialog.show();
			break;
		// Only the add-card layout registers this activity as its click listener, so no other id
		// is expected here.
		default:
			break;
		}
	}

	// accessors for the listeners and handlers split out into unnamed
	public static UsableBalanceActivity getActivity(UsableBalanceActivity a) { return a.activity; }
	public static TextView getBalanceText(UsableBalanceActivity a) { return a.balanceText; }
	public static JSONObject getBankCardJson(UsableBalanceActivity a) { return a.bankCardJson; }
	public static LinearLayout getBankInfoLayout(UsableBalanceActivity a) { return a.bankInfoLayout; }
	public static ImageView getBankLogoView(UsableBalanceActivity a) { return a.bankLogoView; }
	public static TextView getBankNameText(UsableBalanceActivity a) { return a.bankNameText; }
	public static TextView getBankNumberText(UsableBalanceActivity a) { return a.bankNumberText; }
	public static Dialog getLoadingDialog(UsableBalanceActivity a) { return a.loadingDialog; }
	public static String getUserCode(UsableBalanceActivity a) { return a.userCode; }
	public static void setBankCardJson(UsableBalanceActivity a, JSONObject v) { a.bankCardJson = v; }
	public static void setCardCode(UsableBalanceActivity a, String v) { a.cardCode = v; }
	public static void callOpenUnbindBank(UsableBalanceActivity a) { a.openUnbindBank(); }
	public static void callSubmitProcess(UsableBalanceActivity a, String isExist) { a.submitProcess(isExist); }
}
