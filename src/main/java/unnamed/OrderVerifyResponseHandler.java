/*
 * Handles the JSON reply to an order verification sent from PurchaseSuccessActivity. The loading
 * dialog is dismissed and the reply is stored in resultJson before any parsing, so both happen
 * even for a malformed reply. A status_code of 2 marks the purchase successful, saves user data
 * and disables the confirm button. Any other code shows the server's ret_msg and logs an
 * orderverifiedfailed analytics event carrying that message. A parse error and a request failure
 * both show a generic purchase-failed message with the failure icon, but only the parse error is
 * sent to analytics.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderVerifyResponseHandler extends JsonHttpResponseHandler {
    final PurchaseSuccessActivity activity;

    public OrderVerifyResponseHandler(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        this.activity.loadingDialog.dismiss();

        this.activity.resultJson = response;
        try {
            int ret = response.getInt("status_code");
            // Success here is 2, whereas the bind-card reply uses 1.
            if (ret == 2) { //success
                //更新购买状态文案
                MobclickAgent.onEvent(this.activity.activity, "orderverifiedsucseed");
                PurchaseSuccessActivity.getStatusText(this.activity).setText("购买成功");
                PurchaseSuccessActivity.triggerSaveUserData(this.activity);
                PurchaseSuccessActivity.getConfirmButton(this.activity).setEnabled(false);
                // On success the status image is left unchanged and the activity stays open.
                this.activity.UserPurchaseIsFirster();
            } else if (ret == -1) {
                // The -1 branch and the else branch below are identical: ret_msg is both the
                // analytics value and the on-screen text. A missing ret_msg throws and lands in
                // the catch.
                String errorMsg = response.getString("ret_msg");
                Map<String, String> map = new HashMap<String, String>();
                //余额不足/验证码错误/其他错误
                map.put("余额不足/验证码错误/其他", errorMsg);
                MobclickAgent.onEvent(this.activity.activity, "orderverifiedfailed", map);

                PurchaseSuccessActivity.getStatusText(this.activity).setText(errorMsg);
                PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.success_dispose);
            } else {
                String errorMsg = response.getString("ret_msg");
                Map<String, String> map = new HashMap<String, String>();
                //余额不足/验证码错误/其他错误
                map.put("余额不足/验证码错误/其他", errorMsg);
                MobclickAgent.onEvent(this.activity.activity, "orderverifiedfailed", map);

                PurchaseSuccessActivity.getStatusText(this.activity).setText(errorMsg);
                PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.success_dispose);
            }
        } catch (JSONException t) {
            //余额不足/验证码错误/其他
            Map<String, String> map = new HashMap<String, String>();
            // Parse failures are reported under the same key as server messages, using a fixed
            // "server exception" value.
            map.put("余额不足/验证码错误/其他", "服务端异常");
            MobclickAgent.onEvent(this.activity.activity, "orderverifiedfailed", map);
            t.printStackTrace();
            PurchaseSuccessActivity.getStatusText(this.activity).setText("对不起,购买失败！");
            PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.ic_purchase_failure);
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.activity.loadingDialog.dismiss();
        PurchaseSuccessActivity.getStatusText(this.activity).setText("对不起,购买失败！");
        PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.ic_purchase_failure);
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The String cast selects the (int, Header[], String, Throwable) overload instead of
        // calling this method again.
        onFailure(statusCode, headers, (String) null, throwable);
    }
}
