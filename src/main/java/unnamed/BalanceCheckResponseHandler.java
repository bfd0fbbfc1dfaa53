/*
 * Handles the server reply to a balance check on the purchase screen. It closes the loading
 * dialog, then branches on the reply's user_process value to show a toast, open the recharge
 * screen, or fill and show the shared two-button dialog. Before showing that dialog it writes the
 * activity's state field, so the dialog's button handling can tell the two uses apart.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCheckResponseHandler extends JsonHttpResponseHandler {
    final PurchaseDeActivity activity;
    /**
     * Used only when user_process is 5 or more and not 7: a value of 1 opens the recharge screen
     * directly, and any other value asks first through the dialog.
     */
    final int mode;

    public BalanceCheckResponseHandler(PurchaseDeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Dismissed before parsing, so the dialog closes even when a key is missing and the catch
        // runs.
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        try {
            if (response.getInt("status_code") > 0) {
                int user_process = response.getInt("user_process");
                // Stored globally before any branch, so later screens see the new value even when
                // only a toast follows.
                AppConfig.setUserProcess(user_process);
                // Cases by value: below 2 shows the server message, 5 and up goes on to the next
                // test, and 2, 3 or 4 fall through to the last branch.
                if (user_process < 2) {
                    CommonUtil.getToast(response.getString("result_msg"), PurchaseDeActivity.getContext(this.activity));
                } else if (user_process >= 5) {
                    Intent intent;
                    if (user_process == 7) {
                        CommonUtil.getToast("正在开通账户中，请稍后再试", PurchaseDeActivity.getContext(this.activity));
                    } else if (this.mode == 1) {
                        intent = new Intent(PurchaseDeActivity.getContext(this.activity), RechargeMoneyActivity.class);
                        this.activity.startActivity(intent);
                    } else {
                        // state 1 marks the dialog as the low-balance prompt; the branch below
                        // uses 2.
                        this.activity.state = 1;
                        PurchaseDeActivity.getDialogMessage(this.activity).setText("余额不足，需要充值购买哦");
                        PurchaseDeActivity.getTwoButtonDialog(this.activity).show();
                    }
                } else {
                    this.activity.state = 2;
                    PurchaseDeActivity.getDialogMessage(this.activity).setText("需要开通余额账号充值购买哦");
                    // The state-1 branch above does not set this label, so it keeps whatever text
                    // was last written here.
                    PurchaseDeActivity.getOkButton(this.activity).setText("好的");
                    PurchaseDeActivity.getTwoButtonDialog(this.activity).show();
                }
            } else {
                // A status_code of 0 or less shows the server's result_msg and changes nothing
                // else.
                CommonUtil.getToast(response.getString("result_msg"), PurchaseDeActivity.getContext(this.activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试", PurchaseDeActivity.getContext(this.activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        // A network or HTTP failure gets the same cleanup as success and a generic busy message
        // from resources.
        CommonUtil.getToast(PurchaseDeActivity.getContext(this.activity).getString(R.string.server_busy), PurchaseDeActivity.getContext(this.activity));
    }
}
