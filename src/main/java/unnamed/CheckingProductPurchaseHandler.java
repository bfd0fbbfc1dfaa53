/*
 * Handles the reply to the purchase check started from CheckingProductActivity. A positive
 * status_code adds four extras to the shared purchase intent: the source tag, the stored product
 * map, and the reply's availableamount and ret_msgto. It then posts message 2, so
 * CheckingProductMessageHandler opens that intent 200 ms later. A zero or negative status, a
 * missing field or a failed request dismisses the loading dialog and shows a toast, with the
 * server's ret_msg in the first case.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.CheckingProductActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckingProductPurchaseHandler extends JsonHttpResponseHandler {

    final CheckingProductActivity activity;

    public CheckingProductPurchaseHandler(CheckingProductActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {

            // The loading dialog is left open on success; message 2 dismisses it just before the
            // launch.
            if (response.getInt("status_code") > 0) {

                CheckingProductActivity.getPurchaseIntent().putExtra(
                        "SOURCE_ACTIVITY", "PRODUCT_DETAIL_ACTIVITY");

                // The map string was saved by CheckingProductInfoHandler from the last product
                // reply, so it describes whichever product was loaded last.
                CheckingProductActivity.getPurchaseIntent().putExtra("map",
                        CheckingProductActivity.getAmount());

                // If availableamount or ret_msgto is missing, the extras already added stay on the
                // intent while the catch shows the busy toast.
                CheckingProductActivity.getPurchaseIntent().putExtra("availableamount",
                        response.getString("availableamount"));

                CheckingProductActivity.getPurchaseIntent().putExtra("ret_msgto",
                        response.getString("ret_msgto"));

                CheckingProductActivity.messageHandler.sendEmptyMessageDelayed(2, 200);

            } else {

                CheckingProductActivity.getLoadingDialog().dismiss();

                CommonUtil.getToast(response.getString("ret_msg"),
                        CheckingProductActivity.getInstance());

            }

        } catch (JSONException e) {

            CheckingProductActivity.getLoadingDialog().dismiss();

            e.printStackTrace();

            CommonUtil.getToast("服务器繁忙，请稍后再试",
                    CheckingProductActivity.getInstance());

        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
                          JSONObject errorResponse) {

        CheckingProductActivity.getLoadingDialog().dismiss();

        CommonUtil.getToast(CheckingProductActivity.getInstance().getString(
                R.string.server_error), CheckingProductActivity.getInstance());

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        // A failed request whose body is not JSON is routed to the JSON failure handler with a
        // null body, so both failure kinds dismiss the dialog and show the same toast.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

}
