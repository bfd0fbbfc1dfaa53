/*
 * Shows the server's ret_msg as a toast only when status_code is 6801. Any other reply is ignored,
 * and a reply missing either key only prints a stack trace.
 */
package unnamed;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCodeResponseHandler extends JsonHttpResponseHandler {
    final PurchaseDeActivity activity;

    public ErrorCodeResponseHandler(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (6801 == response.getInt("status_code")) {
                CommonUtil.getToast(response.getString("ret_msg"), PurchaseDeActivity.getContext(this.activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
