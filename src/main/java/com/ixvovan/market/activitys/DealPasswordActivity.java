/*
 * Lets the user set a trading password. onCreate hides the unused header button and wires the back
 * button. It also gives DealPasswordSubmitListener both password fields and USER_CODE from the
 * "USER_DATA" preferences. The private request and flag-saving methods are reached through static
 * call wrappers. A request shows the loading dialog and posts user_code, payment_pwd and
 * re_payment_pwd with a DealPasswordResponseHandler. callSaveFundPasswordFlag stores the
 * IS_HAVE_FUND_PWD flag locally.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.DealPasswordCloseListener;
import unnamed.DealPasswordResponseHandler;
import unnamed.DealPasswordSubmitListener;
import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;

/**
 * <dl>
 * 设置交易密码
 * <dt>详细描述：设置交易密码界面</dt>
 * </dl>
 */
public class DealPasswordActivity extends BaseActivity {
	/** activity **/
	private DealPasswordActivity activity;
	/** 加载框 **/
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealpassword_view);
		activity = this;

		// 初始化对话框
		loadingDialog = CommonUtil.getDialog(activity);

		/** 标题 */
		TextView pageTitle = (TextView) findViewById(R.id.page_title);
		pageTitle.setText("设置交易密码");

		Button notShowconfirmButton = (Button) findViewById(R.id.confirm_button);
		notShowconfirmButton.setVisibility(View.GONE);

		/** 返回按钮 **/
		Button backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(new DealPasswordCloseListener(this));

		/** 确认交易密码 **/
		EditText affirmTradePassword = (EditText) findViewById(R.id.affirm_deal_password);
		/** 交易密码 **/
		EditText tradePassword = (EditText) findViewById(R.id.deal_password);

		Button submitBtn = (Button) findViewById(R.id.submit);

		SharedPreferences shareHeadData = activity.getSharedPreferences(
				"USER_DATA", Context.MODE_PRIVATE);
		// An empty string is used when USER_CODE is absent, and it is passed on as is.
		String userCode = shareHeadData.getString("USER_CODE", "");

		// The listener gets the EditText views rather than their text, so it reads whatever was
		// typed at the moment of the click.
		submitBtn.setOnClickListener(new DealPasswordSubmitListener(this,
				tradePassword, affirmTradePassword, userCode));

	}

	/**
	 * 保存是否设置交易密码标记
	 */
	private void saveFundPasswordFlag(String payment_pwd_flag) {
		// 保存交易密码标记状态到本地
		SharedPreferences shareHeadData = activity.getSharedPreferences(
				"USER_DATA", Context.MODE_PRIVATE);
		// The flag is stored as a string under IS_HAVE_FUND_PWD; commit writes synchronously, and
		// its boolean result is not checked.
		SharedPreferences.Editor shareHeadDataEdit = shareHeadData.edit();
		shareHeadDataEdit.putString("IS_HAVE_FUND_PWD", payment_pwd_flag);
		shareHeadDataEdit.commit();

	}

	/**
	 * 请求设置交易密码
	 * 
	 * @param userCode
	 *            用户uid
	 * @param password
	 *            交易密码
	 * @param affirmPassword
	 *            确认密码
	 */
	private void requestSetPaymentPassword(String userCode, String password,
			String affirmPassword) {
		// The loading dialog is shown and animated before the request is posted.
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		// The password is sent twice, as payment_pwd and re_payment_pwd, so the confirmation value
		// reaches the server as well.
		RequestParams requestParams = new RequestParams("user_code", userCode);
		requestParams.put("payment_pwd", password);
		requestParams.put("re_payment_pwd", affirmPassword);

		AppHttpApiClient.sina2StoreUserPaymentPwdPost(requestParams,
				new DealPasswordResponseHandler(this));

	}

	public static DealPasswordActivity getActivity(DealPasswordActivity dealPasswordActivity) {
		return dealPasswordActivity.activity;
	}

	/**
	 * Static wrappers give other classes access to the two private methods without making them
	 * public.
	 */
	public static void callSaveFundPasswordFlag(DealPasswordActivity dealPasswordActivity, String string) {
		dealPasswordActivity.saveFundPasswordFlag(string);
	}

	public static void callRequestSetPaymentPassword(DealPasswordActivity dealPasswordActivity, String userCode,
			String string, String trim) {
		dealPasswordActivity.requestSetPaymentPassword(userCode, string, trim);
	}

	public static Dialog getLoadingDialog(DealPasswordActivity dealPasswordActivity) {
		return dealPasswordActivity.loadingDialog;
	}

}
