/*
 * Checks a JSON reply for status_code 6801 and, only in that case, shows its ret_msg in the
 * activity's error dialog.
 */
package unnamed;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorStatusResponseHandler extends JsonHttpResponseHandler {
    final BankCardBoundActivity bankCardActivity;

    public ErrorStatusResponseHandler(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Other codes are ignored, and a missing field is only logged. onFailure is not
            // overridden, so transport errors get the base handler's behaviour.
            int bankStatusCode = response.getInt("status_code");
            if (bankStatusCode == 6801) {
                BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText(response.getString("ret_msg"));
                BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
