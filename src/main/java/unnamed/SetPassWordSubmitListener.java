/*
 * Validates the set-transaction-password form on click, then passes the user code, SMS code, phone
 * number, ID-card text and both password entries to sinaUpdatePaymentPwd. Checks run in a fixed
 * order, so only the first failing field gets a toast and nothing is sent. The ID-card field comes
 * from the activity, while the other fields are given at construction.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.SetPassWordDealActivity;

public class SetPassWordSubmitListener implements View.OnClickListener{

	final SetPassWordDealActivity activity;
	final EditText codeField;
	final EditText passwordField;
	final EditText confirmPasswordField;
	
	public SetPassWordSubmitListener(SetPassWordDealActivity activity, EditText codeField, EditText passwordField, EditText confirmPasswordField){
		this.activity = activity;
		this.codeField = codeField;
		this.passwordField = passwordField;
		this.confirmPasswordField = confirmPasswordField;
	}
	
	@Override
	public void onClick(View v) {
		if ("".equals(CommonUtil.getString(codeField))) {
			CommonUtil.getToast("请输入验证码", SetPassWordDealActivity.getSelf(activity));
		}else if (CommonUtil.getString(codeField).length() < 6) {
			CommonUtil.getToast("您输入的验证码位数不够，请核对后再输", SetPassWordDealActivity.getSelf(activity));
		}else if ("".equals(CommonUtil.getString(SetPassWordDealActivity.getIdCardField(activity)))) {
			CommonUtil.getToast("请输入身份证号" , SetPassWordDealActivity.getSelf(activity));
		}else if (CommonUtil.getString(SetPassWordDealActivity.getIdCardField(activity)).length() < 6) {
			CommonUtil.getToast("您输入的身份证号后六位", SetPassWordDealActivity.getSelf(activity));
		}else if ("".equals(CommonUtil.getString(passwordField))) {
			CommonUtil.getToast("请输入交易密码", SetPassWordDealActivity.getSelf(activity));
		}else if (CommonUtil.getString(passwordField).length() < 6) {
			CommonUtil.getToast("请输入6位以上交易密码", SetPassWordDealActivity.getSelf(activity));
		}else if ("".equals(CommonUtil.getString(confirmPasswordField))) {
			CommonUtil.getToast("请再输入一次交易密码" , SetPassWordDealActivity.getSelf(activity));
		}else if (!CommonUtil.getString(confirmPasswordField).equals(CommonUtil.getString(passwordField))) {
			CommonUtil.getToast("两次输入的密码不一致", SetPassWordDealActivity.getSelf(activity));
		}else {
			// Reached only when every check has passed, and both password entries are sent.
			activity.sinaUpdatePaymentPwd(SetPassWordDealActivity.getUserCode(activity),CommonUtil.getString(codeField),
					SetPassWordDealActivity.getPhoneNumber(activity),CommonUtil.getString(SetPassWordDealActivity.getIdCardField(activity)),
					CommonUtil.getString(passwordField),CommonUtil.getString(confirmPasswordField));
    	}
	}
	

}
