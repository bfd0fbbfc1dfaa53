/*
 * Handles the JSON reply to a bind-card request and updates PurchaseSuccessActivity to match. Each
 * callback first dismisses the activity's loading dialog. A status_code of 1 records an analytics
 * event, saves user data, disables the confirm button and shows a toast. It then may open
 * BindSuccessActivity, and it always finishes the activity. Any other code, a parse error or a
 * request failure keeps the activity open and writes a message and image into its status views.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BindSuccessActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BindCardResponseHandler extends JsonHttpResponseHandler {
    /**
     * The screen whose dialog, views and fields every callback updates.
     */
    final PurchaseSuccessActivity activity;

    public BindCardResponseHandler(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Dismissed before parsing, so the dialog closes even when the reply cannot be read.
        this.activity.loadingDialog.dismiss();
        try {
            int statusCodeFromRequest = response.getInt("status_code");
            // Stored only after status_code parses, so a reply without that key never reaches
            // resultJson.
            this.activity.resultJson = response;
            if (statusCodeFromRequest == 1) { //success
                Map<String, String> data = new HashMap<String, String>();
                data.put("购买页/银行卡管理", "银行卡管理");
                MobclickAgent.onEvent(this.activity.activity, "addbankcardverified", data);
                PurchaseSuccessActivity.triggerSaveUserData(this.activity);
                // The confirm button is disabled before the screen finishes, whether or not the
                // success page opens.
                PurchaseSuccessActivity.getConfirmButton(this.activity).setEnabled(false);
                CommonUtil.getToast("您已经成功绑定银行卡。", this.activity.activity);
                //绑卡成功后，展示对应的绑卡成功页
                String appHint = response.optString("app_hint");
                // The product_id value is read into success_hint and passed on as the product_id
                // extra.
                String success_hint = response.optString("product_id");
                String product_name = response.optString("product_name");
                // optString returns an empty string for a missing key. The success page therefore
                // opens only when app_hint is present, non-empty and not "NO_HINT". For example,
                // "NO_HINT" goes straight to finish.
                if (appHint != null && !appHint.equals("NO_HINT") && !appHint.equals("")) {
                    PurchaseSuccessActivity.getLogger(this.activity).d("appHint:" + appHint);
                    Intent i = new Intent(this.activity.activity, BindSuccessActivity.class);
                    i.putExtra("app_hint", appHint);
                    i.putExtra("product_id", success_hint);
                    i.putExtra("product_name", product_name);
                    this.activity.startActivity(i);
                    this.activity.UserPurchaseIsFirster();
                }
                // Runs whether or not the success page was started, so status_code 1 always closes
                // this screen.
                this.activity.finish();
            } else if (statusCodeFromRequest == -1) {
                // For -1, the server's ret_msg is shown with the success_dispose image, and the
                // final else does the same for any other code. A missing ret_msg throws and falls
                // into the catch below.
                String errorMsg = response.getString("ret_msg");
                PurchaseSuccessActivity.getStatusText(this.activity).setText(errorMsg);
                PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.success_dispose);
            } else {
                String errorMsg = response.getString("ret_msg");
                PurchaseSuccessActivity.getStatusText(this.activity).setText(errorMsg);
                PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.success_dispose);
            }
        } catch (JSONException t) {
            t.printStackTrace();
            // Shown when the reply lacks status_code or ret_msg.
            PurchaseSuccessActivity.getStatusText(this.activity).setText("对不起,绑卡失败！");
            PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.ic_purchase_failure);
        }


    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // On HTTP or transport failure this shows the same failure text and icon as a parse error.
        this.activity.loadingDialog.dismiss();
        PurchaseSuccessActivity.getStatusText(this.activity).setText("对不起,绑卡失败！");
        PurchaseSuccessActivity.getStatusImage(this.activity).setImageResource(R.drawable.ic_purchase_failure);
    }
}
