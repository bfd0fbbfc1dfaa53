/*
 * Handles the server's reply to the login post sent by LoginSubmitListener. On a JSON reply the
 * loading dialog is closed first. Status 901 stores the user's data in the private USER_DATA
 * preferences, starts the user-process step, resets password settings, shows a toast and the
 * success dialog, and sets session tags. Any other status, or a missing required field, shows the
 * prompt dialog instead. Transport failures close the loading dialog and show a network-failure
 * toast.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends JsonHttpResponseHandler {
    /**
     * Gives access to the login activity and to the typed phone number, which is saved with the
     * response fields because it is not read from the reply.
     */
    final LoginSubmitListener parentListener;

    LoginResponseHandler(LoginSubmitListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // optInt is used here so the log line cannot throw: a missing status_code logs 0, and the
        // getInt below then throws into the catch.
        LogUtils.i("dev", "login response status:" + response.optInt("status_code"));
        parentListener.activity.loadingDialog.dismiss();
        try {
            int statusCodeNumber = response.getInt("status_code");
            switch (statusCodeNumber) {
            case 901:
                // user_id and user_code are read with get methods, so a reply without them throws
                // and is reported as a server error. The other fields use opt methods and fall
                // back to an empty string or 0.
                int user_id = response.getInt("user_id");
                String user_code = response.getString("user_code");
                String authentic_name = response.optString("authentic_name");
                String identity_number = response.optString("id_card");
                int is_VIP = response.optInt("is_VIP");
                int is_trade = response.optInt("trade_ever");
                
                // 将 信息保存在本地
                SharedPreferences loginData = parentListener.activity.activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor loginDataEditor = loginData.edit();
                loginDataEditor.putBoolean("USER_IS_LOGIN", true);
                loginDataEditor.putString("USER_CODE", user_code);
                loginDataEditor.putInt("USER_ID", user_id);
                loginDataEditor.putString("USER_AUTHENTIC_NAME", authentic_name);
                loginDataEditor.putString("USER_ID_CARD", identity_number);
                loginDataEditor.putString("PHONE_NUMBER", parentListener.phoneNumber);
                loginDataEditor.putInt("is_VIP", is_VIP);
                loginDataEditor.putInt("trade_ever", is_trade);
                // commit writes synchronously and returns only when done, so later code reading
                // USER_DATA sees the logged-in state. If a get call above throws, the editor is
                // never created and nothing is stored.
                loginDataEditor.commit();

                // 触发 后续的用户过程
                LoginActivity.triggerUserProcess(parentListener.activity);

                PasswordManageActivity.clearPasswordsetting(parentListener.activity.activity);

                CommonUtil.getToast("您已登录成功", parentListener.activity.activity);

                // 触发 成功对话框 的显示
                parentListener.activity.showSuccessDialog();
                
                new SessionHelper().initTag(parentListener.activity.activity, is_VIP, is_trade);

                break;
            // Every status other than 901 is shown to the user as a wrong password, whatever its
            // actual cause.
            default:
                LoginActivity.getPromptText(parentListener.activity).setText("登录失败，密码错误，请重试。");
                LoginActivity.getPromptDialog(parentListener.activity).show();
                break;
            }

        } catch (JSONException e) {
            // Reached when status_code, user_id or user_code is missing or has the wrong type. The
            // whole response is logged to help trace the cause.
            LoginActivity.getLogger(parentListener.activity).e("服务器出现错误，请稍后重试:" + response.toString());
            e.printStackTrace();
            LoginActivity.getPromptText(parentListener.activity).setText("服务器端错误，请稍后重试。");
            LoginActivity.getPromptDialog(parentListener.activity).show();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        parentListener.activity.loadingDialog.dismiss();
        CommonUtil.getToast(parentListener.activity.activity.getString(R.string.network_failure), parentListener.activity.activity);
    }

    /**
     * Failure bodies that are not JSON are passed to the JSON overload with a null body, so both
     * failure paths behave the same.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

}
