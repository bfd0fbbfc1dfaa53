/*
 * Handles the JSON reply for the current-balance product detail. It dismisses the progress dialog
 * first, then on status_code 10000 fills four amount views from the response's map object and
 * records the product name and id on the activity. The map is kept on the activity in two forms:
 * as a JSONObject in assetDetail, which EnchashResponseHandler later reads for take_amount, and as
 * JSON text through setPassword, which OpenAssetDetailListener sends on as the MAP extra. Any
 * other code, or a missing field, shows an error toast instead.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Json response handler.
*/
public class CurrentDetailResponseHandler extends JsonHttpResponseHandler {
    final CurrentDetailActivity activity;

    public CurrentDetailResponseHandler(CurrentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtils.i("xj", "response:" + response.toString());
        CurrentDetailActivity.getProgressDialog(activity).dismiss();
        try {
            int statusCodeRet = response.getInt("status_code");
            JSONObject map = response.getJSONObject("map");
            // assetDetail and the stored text are set before the status check, so they hold the
            // map even when the code is not 10000.
            activity.assetDetail = map;
            CurrentDetailActivity.setPassword(activity, map.toString());
            if (statusCodeRet == 10000) {
                activity.productName = map.getString("product_name");
                activity.productId = map.getString("product_id");
                //收益
                CurrentDetailActivity.getPrincipalView(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(map.getString("profit")));
                //当前资产
                CurrentDetailActivity.getProfitView(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(map.getString("current_asset")));
                //持有本金
                CurrentDetailActivity.getDueView(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(map.getString("amount")));
                //可取金额
                if (!"".equals(map.optString("take_amount"))) {
                    // optString returns an empty string for an absent take_amount, so that case
                    // goes to the fixed 0.00 below instead of throwing.
                    CurrentDetailActivity.getRateView(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(map.getString("take_amount")));
                } else {
                    CurrentDetailActivity.getRateView(activity).setText("0.00");
                }
            } else {
                CommonUtil.getToast("喵~服务器开小差了，请稍后重试", CurrentDetailActivity.getActivityContext(activity));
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
