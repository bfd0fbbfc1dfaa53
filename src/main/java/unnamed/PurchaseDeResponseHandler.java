/*
 * Handles the purchase check for ProductDetailDeActivity. A positive status_code opens
 * PurchaseDeActivity immediately, with the loaded product id under the "map" extra. Every other
 * outcome shows a toast. No loading dialog is touched here, unlike the check response handler of
 * the other detail screen.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDeResponseHandler extends JsonHttpResponseHandler {

    final ProductDetailDeActivity activity;

    public PurchaseDeResponseHandler(ProductDetailDeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("status_code") > 0) {
                Intent intent = new Intent(ProductDetailDeActivity.getHostActivity(activity), PurchaseDeActivity.class);
                intent.putExtra("SOURCE_ACTIVITY", "PRODUCT_DETAIL_ACTIVITY");
                // The "map" extra key matches the one the other detail screen uses, but here it
                // carries the loaded product id rather than a map.
                intent.putExtra("map", ProductDetailDeActivity.getLoadedProductId(activity) );
                activity.startActivity(intent);
            } else {
                CommonUtil.getToast(response.getString("ret_msg"), ProductDetailDeActivity.getHostActivity(activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试", ProductDetailDeActivity.getHostActivity(activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        CommonUtil.getToast(activity.getString(R.string.request_error_prompt), ProductDetailDeActivity.getHostActivity(activity));
    }
}
