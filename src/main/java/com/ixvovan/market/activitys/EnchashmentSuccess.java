/*
 * Result screen after a withdrawal request: it fills the bank name and the two messages from
 * intent extras. When the "Activity" extra names WithdrawDepositActivity, it titles the screen 提现,
 * reveals the amount panel with the formatted "money" extra and sends a finish broadcast;
 * otherwise it only sets the title 取现.
 */
package com.ixvovan.market.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.R;

import unnamed.EnchashmentSuccessBackListener;
import unnamed.EnchashmentSuccessCloseListener;
import unnamed.NumberFormatUtil;

public class EnchashmentSuccess extends BaseActivity {

	private EnchashmentSuccess activity;

	private LinearLayout resultLayout;
	private TextView bankNameText;
	private TextView moneyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_enchashment_success);
		activity = this;

		resultLayout = (LinearLayout) findViewById(R.id.linearlayout_enchashmentsuccess);
		bankNameText = (TextView) findViewById(R.id.text_enchashmentsuccess_bankname);
		moneyText = (TextView) findViewById(R.id.text_enchashmentsuccess_money);

		Intent intent = getIntent();
		bankNameText.setText(intent.getStringExtra("bankName"));

		TextView titleText = (TextView) findViewById(R.id.text_title);
		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(new EnchashmentSuccessCloseListener(this));
		Button rightButton = (Button) findViewById(R.id.button_right);
		rightButton.setVisibility(View.GONE);
		Button backButton = (Button) findViewById(R.id.button_enchashmentfinish);
		backButton.setOnClickListener(new EnchashmentSuccessBackListener(this));

		TextView messageText = (TextView) findViewById(R.id.text_enchashmentsuccess_message);
		TextView resultMessageText = (TextView) findViewById(R.id.text_enchashmentsuccess);
		resultMessageText.setText(getIntent().getStringExtra("result_message"));
		messageText.setText(getIntent().getStringExtra("message"));

		// The literal is on the left, so a missing extra compares false instead of throwing.
		if (("WithdrawDepositActivity").equals(getIntent().getStringExtra(
				"Activity"))) {
			titleText.setText("提现");
			resultLayout.setVisibility(View.VISIBLE);
			// This class only sends the broadcast, as an implicit intent with this action string.
			Intent intentFinish = new Intent(
					"com.jucatcat.market.WithdrawDepositActivityfinish");
			activity.sendBroadcast(intentFinish);
			// The money string is formatted by NumberFormatUtil.rate2KSeparatorPoint2 and prefixed
			// with the yuan sign.
			moneyText.setText("¥"
					+ NumberFormatUtil.rate2KSeparatorPoint2(getIntent()
							.getStringExtra("money")));
		} else {
			titleText.setText("取现");
		}
	}
}
