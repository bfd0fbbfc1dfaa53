/*
 * Validates the code typed on VerificationCodeActivity and submits it as a purchase verification
 * or as a bank-card bind verification, depending on the activity's isPurchase flag. The matching
 * handler, PurchaseVerifyHandler or BankCardBindHandler, receives this listener. When the reply
 * arrives, that handler re-enables the submit button and closes the dialog shown here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class VerifySubmitClickListener implements View.OnClickListener {

	final VerificationCodeActivity activity;

	public VerifySubmitClickListener(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		EditText captcha = (EditText) activity
				.findViewById(R.id.verification_code_txt);
		final String verificationCode = captcha.getText().toString().trim();
		// After trimming, only a length of exactly 6 passes, so the empty case is already covered
		// by the length test; for example, " 12345 " trims to 5 characters and is rejected before
		// the button is disabled.
		if ("".equals(verificationCode) || verificationCode.length() != 6) {
			CommonUtil.getToast("您输入的格式有误，请重试",
					VerificationCodeActivity.getActivity(activity));
			return;
		}
		// The button is disabled here to block repeat submissions while a request is running.
		VerificationCodeActivity.getSubmitButton(activity).setEnabled(false);
		if (Validator.isVerificationCode(verificationCode)) {
			if (activity.isPurchase) {
				activity.waitingDialog.show();
				String source = VerificationCodeActivity
						.getSourceActivity(activity);
				// The purchase request is sent only when the source screen is "PurchaseActivity".
				if ("PurchaseActivity".equals(source)) {
					MobclickAgent.onEvent(activity, "buyVerifyPageBuy");
					Intent intent = activity.getIntent();
					// The coupon fields come from the activity's launch Intent; getStringExtra
					// returns null for any extra that was not supplied.
					new PurchaseRequest(activity.bankCardId, activity.userId,
							activity.purchaseId, activity.authenticName,
							activity.idCard, activity.bankCardNumber,
							activity.bankCardPhoneNumber, new BigDecimal(
									activity.amount), activity.bankId,
							activity.orderNumber, activity.token,
							verificationCode,
							intent.getStringExtra("coupon_amount"),
							intent.getStringExtra("coupon_id"),
							intent.getStringExtra("coupon_code"),
							intent.getStringExtra("coupon_key"),
							AppConfig.getDeviceId(), VerificationCodeActivity
									.getProductId(activity))
							.purchaseVerify(new PurchaseVerifyHandler(this));
				}
			} else {
				// The sending dialog is shown and animated before the bind request;
				// BankCardBindHandler dismisses it in both callbacks.
				VerificationCodeActivity.getSendingDialog(activity).show();
				CommonUtil.imageAnimation(
						VerificationCodeActivity.getActivity(activity),
						VerificationCodeActivity.getSendingDialog(activity));
				MobclickAgent.onEvent(activity, "buyVerifyPageAddBank");
				new BankCardRequest(activity.userId, activity.authenticName,
						activity.idCard, activity.bankCardNumber,
						activity.bankCardPhoneNumber, activity.bankId,
						verificationCode, activity.token)
						.bankCardBindVerify(new BankCardBindHandler(this));
			}
		} else {
			// Reached when Validator rejects the code after the length check.
			VerificationCodeActivity.getDialogTitleText(activity).setText(
					"输入验证码的格式不正确，请检查后重新输入。");
			VerificationCodeActivity.getCodeDialog(activity).show();
		}
	}
}
