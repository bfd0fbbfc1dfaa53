package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.PasswordSetActivity;
import com.loopj.android.http.RequestParams;

/**
 * The submit button of the register screen. It checks the SMS code, the new password and, when
 * registering, the picture code, then registers the user or, in reset mode, sets the new login
 * password. Problems are shown in the screen's message dialog.
 */
public class RegisterClickListener implements View.OnClickListener {

	final PasswordSetActivity activity;
	final EditText passwordInput;
	final EditText pictureCodeInput;
	final String phoneNumber;

	public RegisterClickListener(PasswordSetActivity activity, EditText passwordInput,
			EditText pictureCodeInput, String phoneNumber) {
		this.activity = activity;
		this.passwordInput = passwordInput;
		this.pictureCodeInput = pictureCodeInput;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(View v) {
		String code = PasswordSetActivity.getCodeInput(activity).getText().toString().trim();
		String password = passwordInput.getText().toString();
		String pictureCode = pictureCodeInput.getText().toString().trim();
		boolean resetMode = PasswordSetActivity.isResetMode(activity);

		String problem = null;
		if (code.length() == 0) {
			problem = "请输入验证码";
		} else if (code.length() < 6) {
			problem = "您输入的验证码位数不够，请核对后再输";
		} else if (!Validator.isPassword(password)) {
			problem = "密码格式不正确，请重新输入。";
		} else if (!resetMode && pictureCode.length() == 0) {
			// The picture code is only on screen when registering.
			problem = "请输入图形验证码";
		}
		if (problem != null) {
			PasswordSetActivity.getDialogTitle(activity).setText(problem);
			PasswordSetActivity.getMessageDialog(activity).show();
			return;
		}

		PasswordSetActivity.getProgressDialog(activity).show();
		CommonUtil.imageAnimation(PasswordSetActivity.getActivity(activity), PasswordSetActivity.getProgressDialog(activity));

		RequestParams params = new RequestParams();
		params.put("phone_number", phoneNumber);
		params.put("pwd", password);
		params.put("verify_code", code);
		if (resetMode) {
			AppHttpApiClient.userResetPwdPost(params, new ResetPwdSubmitResponseHandler(this));
		} else {
			params.put("picture_code", pictureCode);
			params.put("app_version_id", AppConfig.getAppVersionId());
			params.put("app_platform_id", AppConfig.getAppPlatformId());
			params.put("app_market_id", AppConfig.getAppMarketId());
			AppHttpApiClient.userRegisterPost(params, new RegisterSubmitResponseHandler(this, password));
		}
	}
}
