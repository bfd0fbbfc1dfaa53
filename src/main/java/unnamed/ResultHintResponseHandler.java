/*
 * Shows an optional remark on the purchase-result screen from a JSON reply. Only a result_code of
 * "200" reveals the remark view and fills it with result_msg. Any other code, a parse error or a
 * failed request leaves the view unchanged, and no path touches the loading dialog.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultHintResponseHandler extends JsonHttpResponseHandler {
    final PurchaseSuccessActivity activity;

    public ResultHintResponseHandler(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            String result_code = response.getString("result_code");
            if ("200".equals(result_code)) {
                PurchaseSuccessActivity.getRemarkText(this.activity).setVisibility(View.VISIBLE);
                PurchaseSuccessActivity.getRemarkText(this.activity).setText(response.getString("result_msg"));
            }
        } catch (JSONException t) {
            t.printStackTrace();
        }


    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
}
