/*
 * Validates the three fields and stops at the first problem, showing it in the screen's message
 * dialog. When all pass, it shows the progress dialog and posts user_id, the old password and the
 * new password to the password-update endpoint.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.PasswordUpdateActivity;
import com.loopj.android.http.RequestParams;

/**
 * The submit button of the change-password screen. It checks the three fields, then sends the old
 * and new login password of the logged-in user; PasswordUpdateResponseHandler handles the reply.
 */
public class PasswordUpdateClickListener implements View.OnClickListener {

	final PasswordUpdateActivity activity;
	final EditText originPassInput;
	final EditText newPassInput;
	final EditText confirmPassInput;

	public PasswordUpdateClickListener(PasswordUpdateActivity activity, EditText originPassInput,
			EditText newPassInput, EditText confirmPassInput) {
		this.activity = activity;
		this.originPassInput = originPassInput;
		this.newPassInput = newPassInput;
		this.confirmPassInput = confirmPassInput;
	}

	@Override
	public void onClick(View v) {
		// Passwords are not trimmed, so spaces are checked and sent as typed.
		String originPass = originPassInput.getText().toString();
		String newPass = newPassInput.getText().toString();
		String confirmPass = confirmPassInput.getText().toString();

		// Only the first failing check sets the message. For example, an empty old password and a
		// mismatched confirmation report only the empty old password.
		String problem = null;
		if (originPass.length() == 0) {
			problem = "请输入原密码";
		} else if (!Validator.isPassword(newPass)) {
			problem = "密码格式不正确，请重新输入。";
		} else if (!newPass.equals(confirmPass)) {
			problem = "两次输入的密码不一致";
		}
		if (problem != null) {
			PasswordUpdateActivity.getDialogTitle(activity).setText(problem);
			PasswordUpdateActivity.getMessageDialog(activity).show();
			return;
		}

		activity.progressDialog.show();
		CommonUtil.imageAnimation(PasswordUpdateActivity.getActivity(activity), activity.progressDialog);

		// USER_ID defaults to 0 when USER_DATA has no entry, so user_id 0 is sent in that case.
		int userId = PasswordUpdateActivity.getActivity(activity)
				.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).getInt("USER_ID", 0);
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("pwd", originPass);
		params.put("new_pwd", newPass);
		AppHttpApiClient.updateUserPwdPost(params, new PasswordUpdateResponseHandler(this));
	}
}
