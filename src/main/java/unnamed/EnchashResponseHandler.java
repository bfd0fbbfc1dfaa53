/*
 * Handles the reply that lists bank cards available for withdrawal from the current-balance
 * product. After dismissing the progress dialog, it reads the status and two withdrawal counters.
 * On status_code 10000 it picks a path by card count: none shows a toast, one calls
 * activity.otherEnchash directly with index 0, and more than one starts EnchashShowBankActivity
 * with the whole array as JSON text. The withdrawable amount comes from activity.assetDetail,
 * which CurrentDetailResponseHandler sets, so that reply must have arrived first.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.activitys.EnchashShowBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Json response handler.
*/
public class EnchashResponseHandler extends JsonHttpResponseHandler {
    final CurrentDetailActivity activity;

    public EnchashResponseHandler(CurrentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        CurrentDetailActivity.getProgressDialog(activity).dismiss();
        try {
            int statusCodeRet = response.getInt("status_code");
            // Both counters are read before the status check, so a reply missing either one goes
            // to the catch and shows the error toast whatever its code.
            int withdrawalAllTimes = response.getInt("withdrawal_all_times");
            int withdrawalTimes = response.getInt("withdrawal_times");
            if (statusCodeRet == 10000) {
                JSONArray array = response.getJSONArray("array");
                if (array.length() == 0) {
                    CommonUtil.getToast("无取现银行卡", CurrentDetailActivity.getActivityContext(activity));
                } else if (array.length() == 1) {
                    activity.otherEnchash(0, array, withdrawalAllTimes, Double.parseDouble(activity.assetDetail.optString("take_amount")), withdrawalTimes);
                } else if (array.length() > 1) {
                    Intent intent = new Intent(CurrentDetailActivity.getActivityContext(activity), EnchashShowBankActivity.class);
                    intent.putExtra("take_amount", activity.assetDetail.optString("take_amount"));
                    intent.putExtra("withdrawalAllTimes", withdrawalAllTimes);
                    intent.putExtra("withdrawalTimes", withdrawalTimes);
                    // The array is passed as a string because an Intent extra cannot hold a
                    // JSONArray, so the receiving activity has to parse it again.
                    intent.putExtra("array", array.toString());
                    activity.startActivity(intent);
                }
            } else {
                CommonUtil.getToast("服务器出现错误，请稍后重试", CurrentDetailActivity.getActivityContext(activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器出现错误，请稍后重试", CurrentDetailActivity.getActivityContext(activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
        CurrentDetailActivity.getProgressDialog(activity).dismiss();
        CommonUtil.getToast(CurrentDetailActivity.getActivityContext(activity).getString(R.string.error_message), CurrentDetailActivity.getActivityContext(activity));
    }
}
