/*
 * Shows the detail screen for one bank card. The card id comes from the launching intent's
 * bank_card_id extra. onCreate builds an alert dialog and a loading dialog, then hands each button
 * to a listener object that holds this activity. Those listeners call back into
 * bankCardQueryBalance or BankCardInfoChange. Each of these shows the loading dialog and posts a
 * request with a response handler. The static getters let those helper classes read the private
 * dialogs and views.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.AppHttpApiClient;
import unnamed.BankDetailChangeDefaultListener;
import unnamed.BankDetailCloseListener;
import unnamed.BankDetailDismissListener;
import unnamed.BankDetailQueryBalanceListener;
import unnamed.BankDetailQueryHandler;
import unnamed.BankDetailQueryInfoListener;
import unnamed.BankDetailUnbindResponseHandler;
import unnamed.CommonUtil;

public class BankDetailActivity extends BaseActivity {

	/**
	 * Set to this in onCreate, so getActivity returns null for an instance that has not been
	 * created yet.
	 */
	private BankDetailActivity activity;

	/**
	 * Each static getter takes the instance as an argument, so listener and handler classes
	 * holding a reference can read this private state.
	 */
	public static BankDetailActivity getActivity(final BankDetailActivity mInstance) {
		return mInstance.activity;
	}

	private Dialog loadingDialog;

	public static Dialog getLoadingDialog(final BankDetailActivity mInstance) {
		return mInstance.loadingDialog;
	}

	private Dialog bankDialog;

	public static Dialog getBankDialog(final BankDetailActivity mInstance) {
		return mInstance.bankDialog;
	}

	private TextView dialogText;

	public static TextView getDialogText(final BankDetailActivity mInstance) {
		return mInstance.dialogText;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center);
		activity = this;

		// The alert dialog is built once and reused. Its text view is kept in dialogText and
		// exposed through getDialogText, so the message can be changed before the dialog is shown.
		bankDialog = new Dialog(activity, R.style.dialog);
		bankDialog.setContentView(R.layout.popup_alert);
		dialogText = (TextView) bankDialog.findViewById(R.id.popup_text);
		final Button dialogLeftButton = (Button) bankDialog.findViewById(R.id.popup_ok_bank);
		dialogLeftButton.setOnClickListener(new BankDetailDismissListener(this));
		// Touches outside the alert do not close it; its button listener does.
		bankDialog.setCanceledOnTouchOutside(false);

		loadingDialog = CommonUtil.getDialog(activity);

		final TextView title = (TextView) findViewById(R.id.title_content);
		title.setText("银行卡详情");

		final Button cancelButton = (Button) findViewById(R.id.title_finish);
		final Button bankChangeButton = (Button) findViewById(R.id.btn_changeDefault);
		bankChangeButton.setOnClickListener(new BankDetailChangeDefaultListener(this));
		cancelButton.setOnClickListener(new BankDetailCloseListener(this));
		final RelativeLayout bankQueryInfoChange = (RelativeLayout) findViewById(R.id.banks_query_infoChange);
		bankQueryInfoChange.setOnClickListener(new BankDetailQueryInfoListener(this));
		final Button refreshButton = (Button) findViewById(R.id.title_refresh);
		// The refresh button of the shared title bar is not used on this screen.
		refreshButton.setVisibility(View.GONE);

		// 余额查询
		final Button bankQueryBalance = (Button) findViewById(R.id.banks_query_balance);
		bankQueryBalance.setOnClickListener(new BankDetailQueryBalanceListener(this));

	}

	// 余额查询
	public void bankCardQueryBalance() {
		// The loading dialog is shown and animated before the request is sent. The card id is read
		// from getIntent on each call, so it is always the id of the intent that opened this
		// screen.
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		final RequestParams params = new RequestParams();
		final Intent intent = getIntent();
		params.put("bank_card_id", intent.getStringExtra("bank_card_id"));
		AppHttpApiClient.bankCardQueryBalancePost(params, new BankDetailUnbindResponseHandler(this));
	}

	// 信息变更
	public void BankCardInfoChange(final String action) {
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		final RequestParams params = new RequestParams();
		// The action string is sent to the server unchanged, next to the same bank_card_id that
		// the balance query uses.
		params.put("action", action);
		final Intent intent = getIntent();
		params.put("bank_card_id", intent.getStringExtra("bank_card_id"));
		AppHttpApiClient.BankCardInfoChangePost(params, new BankDetailQueryHandler(this));
	}

	@Override
	protected void onStop() {
		// Both dialogs are dismissed before super.onStop. BaseActivity.onStop then cancels all
		// requests, so no dialog stays attached once the screen is hidden.
		loadingDialog.dismiss();
		bankDialog.dismiss();
		super.onStop();
	}
}
