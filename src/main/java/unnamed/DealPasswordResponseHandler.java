/*
 * Handles the reply to the set-payment-password request that DealPasswordSubmitListener triggers.
 * The loading dialog is dismissed first in both the success and failure callbacks. A positive
 * status_code saves the OK flag through callSaveFundPasswordFlag, shows the server's ret_msg as a
 * toast and finishes the activity. A zero or negative code only shows ret_msg, leaving the screen
 * open for another try.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.DealPasswordActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Json response handler.
*/
public class DealPasswordResponseHandler extends JsonHttpResponseHandler {
    final DealPasswordActivity activity;

    public DealPasswordResponseHandler(DealPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        DealPasswordActivity.getLoadingDialog(activity).dismiss();
        try {
            // The int is turned into text and parsed back, so the test below is simply status_code
            // > 0; for example, 1 succeeds while 0 and -3 do not.
            String flag = response.getInt("status_code") + "";//结果代码
            if (Integer.parseInt(flag) > 0) {
                DealPasswordActivity.callSaveFundPasswordFlag(activity, "OK");
                CommonUtil.getToast(response.getString("ret_msg"), DealPasswordActivity.getActivity(activity));
                activity.finish();
            } else {
                CommonUtil.getToast(response.getString("ret_msg"), DealPasswordActivity.getActivity(activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙,请稍后再试", DealPasswordActivity.getActivity(activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
        DealPasswordActivity.getLoadingDialog(activity).dismiss();
        CommonUtil.getToast(DealPasswordActivity.getActivity(activity).getString(R.string.error_message), DealPasswordActivity.getActivity(activity));
    }
}
