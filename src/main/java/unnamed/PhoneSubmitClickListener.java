/*
 * Submits the entered phone number from the phone number screen: a valid mobile number shows a
 * progress animation and is posted with a fresh random password, to reset a password when the
 * source is LoginActivity or to register otherwise. Invalid input only shows an error dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.loopj.android.http.RequestParams;

import java.util.UUID;

public class PhoneSubmitClickListener implements View.OnClickListener{

	final PhoneNumberActivity activity;
	final EditText editText;
	final Activity context;
	final String source;
	
	public PhoneSubmitClickListener(PhoneNumberActivity activity, EditText editText, Activity context, String source) {
		this.activity = activity;
		this.editText = editText;
		this.context = context;
		this.source = source;
	}
	
	@Override
	public void onClick(View v) {
		String phoneNumber = editText.getText().toString();
		
		if(Validator.isNonEmptyString(phoneNumber) && Validator.isMobilePhoneNumber(phoneNumber)){
			activity.progressDialog.show();
			CommonUtil.imageAnimation(context, activity.progressDialog);
			
			RequestParams params = new RequestParams("phone_number", phoneNumber);
			
			// 1. 来自LoginActivity，为重置密码，初始密码每次随机生成
			// 2. 来自其他Activity，即为注册用户，初始密码同样每次随机生成
			if(Validator.isNonNull(source) && source.equals("LoginActivity")){
				// The password is a random UUID with its dashes removed, 32 hex characters,
				// generated anew on every submit.
				params.put("password", UUID.randomUUID().toString().replace("-", ""));
				params.put("counter", "1");
				// The reply handlers get this listener so they can reach the activity, its
				// progress dialog and the context, plus the submitted number.
				AppHttpApiClient.userPhoneResetPwdPost(params, new ResetPwdResponseHandler2(this, phoneNumber));
			}else{
				params.put("password", UUID.randomUUID().toString().replace("-", ""));
				params.put("counter", "1");
				AppHttpApiClient.userPhoneRegisterPost(params,new RegisterResponseHandler2(this, phoneNumber));
			}
			
		}else{
			PhoneNumberActivity.getDialogTitle(activity).setText("电话号码格式不正确，请重新输入。");
			PhoneNumberActivity.getMessageDialog(activity).show();
		}
		
	}

}
