/*
 * Login button handler that reads the typed password and checks its format with Validator. A valid
 * password is posted with the phone number and the app and device identifiers; an invalid one
 * shows a format error in the prompt dialog. The loading dialog is shown before the request and
 * closed by LoginResponseHandler. That handler receives this listener so it can reach the activity
 * and the phone number.
 */
package unnamed;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.LoginActivity;
import com.loopj.android.http.RequestParams;

public class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;
    final EditText passwordInput;
    final String phoneNumber;

    public LoginSubmitListener(LoginActivity activity, EditText passwordInput, String phoneNumber) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // 提交登陆请求
        String password = passwordInput.getText().toString();
        if (Validator.isPassword(password)) {
            // 请求服务器端相关数据
            RequestParams params = new RequestParams();
            params.put("phone_number", phoneNumber);
            params.put("pwd", password);
            params.put("app_version_id", AppConfig.getAppVersionId());
            params.put("app_platform_id", AppConfig.getAppPlatformId());
            params.put("app_market_id", AppConfig.getAppMarketId());
            // The platform ANDROID_ID is sent as phone_id, separately from the AppConfig device id
            // sent as user_phone_equipment.
            params.put("phone_id", Settings.Secure.getString(activity.activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("user_phone_equipment", AppConfig.getDeviceId());

            LogUtils.i("dev", "user_phone_equipment:" + AppConfig.getDeviceId());
            
            activity.loadingDialog.show();
            CommonUtil.imageAnimation(activity.activity, activity.loadingDialog);
            AppHttpApiClient.userLoginPost(params, new LoginResponseHandler(this));

        } else {
            LoginActivity.getPromptText(activity).setText("密码格式不正确，请重新输入。");
            LoginActivity.getPromptDialog(activity).show();
        }
    }

}
