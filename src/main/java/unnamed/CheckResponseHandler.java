/*
 * Handles the pre-purchase check response. A positive status_code posts message 2 to
 * ProductDetailActivity's handler after 200 ms, and that handler then dismisses the loading dialog
 * and opens PurchaseActivity. Every other outcome dismisses the loading dialog here and shows a
 * toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckResponseHandler extends JsonHttpResponseHandler {

    final ProductDetailActivity activity;

    public CheckResponseHandler(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("status_code") > 0) {
                // The loading dialog is deliberately left open on this path; case 2 of the
                // countdown handler closes it when the delayed message arrives.
                ProductDetailActivity.getHandler().sendEmptyMessageDelayed(2, 200);
            } else {
                ProductDetailActivity.getLoadingDialog().dismiss();
                CommonUtil.getToast(response.getString("ret_msg"), ProductDetailActivity.getContext());
            }
        } catch (JSONException e) {
            ProductDetailActivity.getLoadingDialog().dismiss();
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试", ProductDetailActivity.getContext());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProductDetailActivity.getLoadingDialog().dismiss();
        CommonUtil.getToast(activity.getString(R.string.request_error_prompt), ProductDetailActivity.getContext());
    }
}
