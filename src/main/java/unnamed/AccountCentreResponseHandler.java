/*
 * Handles the server reply to an account-centre request on behalf of AccountCentreActivity. Both
 * outcomes first dismiss the activity's loading dialog. A positive status_code stores user_process
 * in AppConfig and then either warns the user or opens SetPassWordDealActivity. A non-positive
 * code shows the server's result_msg, and a network failure shows the online_issue string
 * resource.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountCentreResponseHandler extends JsonHttpResponseHandler {
    final AccountCentreActivity activity;

    public AccountCentreResponseHandler(AccountCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The dialog is dismissed before any JSON is read, so it closes even when one of the reads
        // below throws.
        AccountCentreActivity.getLoadingDialog(this.activity).dismiss();
        try {
            int statusCode2 = response.getInt("status_code");
            if (statusCode2 > 0) {
                AppConfig.setUserProcess(response.getInt("user_process"));

                // This reads back the value just stored. A process id of 2 or less means the
                // balance account is not opened yet, so a fixed prompt is shown instead of the
                // password screen.
                if (AppConfig.getUserProcessId() <= 2) {
                    CommonUtil.getToast("您还未开通余额账户，请先开通", AccountCentreActivity.getActivity(this.activity));
                } else {
                    Intent intent = new Intent(AccountCentreActivity.getActivity(this.activity), SetPassWordDealActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                CommonUtil.getToast(response.getString("result_msg"), AccountCentreActivity.getActivity(this.activity));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or mistyped field in the reply lands here and shows a generic server-busy
            // message.
            CommonUtil.getToast("服务器正忙，请稍后再试", AccountCentreActivity.getActivity(this.activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        AccountCentreActivity.getLoadingDialog(this.activity).dismiss();
        CommonUtil.getToast(AccountCentreActivity.getActivity(this.activity).getString(R.string.online_issue), AccountCentreActivity.getActivity(this.activity));
    }
}
