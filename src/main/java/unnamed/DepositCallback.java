/*
 * Handles the JSON reply to a request made from WithdrawDepositActivity. The loading dialog is
 * dismissed first, on success and on failure alike. A positive status_code either moves on to the
 * confirmation dialog or, for any other action, opens the success screen and finishes the
 * activity; a non-positive code clears the password and shows the server's ret_msg; a malformed
 * reply or a network failure shows a toast.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.EnchashmentSuccess;
import com.ixvovan.market.activitys.WithdrawDepositActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositCallback extends JsonHttpResponseHandler
{
    final WithdrawDepositActivity activity;
    /**
     * action selects the success branch, and pendingValue becomes the payee name only in the
     * "get_content" branch.
     */
    final String action;
    final String pendingValue;

    public DepositCallback(WithdrawDepositActivity var_activity, String var_action, String var_pendingValue)
    {
        activity = var_activity;
        action = var_action;
        pendingValue = var_pendingValue;
    }

    @Override
    public void onSuccess(int i, Header aheader[], JSONObject jsonobject)
    {
        String sz = "";
        WithdrawDepositActivity.getLoadingDialog(activity).dismiss();
        try
        {
            // Zero and negative codes both count as failure; a missing status_code throws
            // JSONException and lands in the catch.
            if (jsonobject.getInt("status_code") > 0)
            {
                if ("get_content".equals(action))
                {
                    // Storing pendingValue as payeeName is what ConfirmClickListener reads later;
                    // the password dialog is emptied and closed, and ret_msg becomes the
                    // confirmation dialog's title.
                    activity.payeeName = pendingValue;
                    WithdrawDepositActivity.getPaymentPasswordInput(activity).setText(sz);
                    WithdrawDepositActivity.getPaymentDialog(activity).dismiss();
                    WithdrawDepositActivity.getConfirmTitleView(activity).setText(jsonobject.getString("ret_msg"));
                    WithdrawDepositActivity.getConfirmDialog(activity).show();
                }
                else
                {
                    Intent intent = new Intent(WithdrawDepositActivity.getActivity(activity), EnchashmentSuccess.class);
                    intent.putExtra("Activity", "WithdrawDepositActivity");
                    intent.putExtra("message", "提现成功");
                    intent.putExtra("money", activity.amountInput.getText().toString());
                    // The bank line joins the texts of the bank name view and the bank number view
                    // with two spaces, so name X and number Y give "X  Y".
                    intent.putExtra("bankName", (new StringBuilder()).append(WithdrawDepositActivity.getBankNameView(activity).getText().toString()).append("  ").append(WithdrawDepositActivity.getBankNumberView(activity).getText().toString()).toString());
                    intent.putExtra("result_message", jsonobject.getString("ret_msg"));
                    activity.startActivity(intent);
                    // Finishing after startActivity leaves the success screen in place of the
                    // withdrawal screen.
                    activity.finish();
                }
            }
            else
            {
                // The password field is cleared so a new password must be typed after a rejected
                // attempt.
                WithdrawDepositActivity.getPaymentPasswordInput(activity).setText(sz);
                CommonUtil.getToast(jsonobject.getString("ret_msg"), WithdrawDepositActivity.getActivity(activity));
            }
        }
        catch (JSONException jsonexception)
        {
            // A JSONException can come from any getInt or getString above, possibly after some of
            // the dialog changes have already run.
            jsonexception.printStackTrace();
            CommonUtil.getToast("提现失败，请稍后再试", WithdrawDepositActivity.getActivity(activity));
        }
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject)
    {
        WithdrawDepositActivity.getLoadingDialog(activity).dismiss();
        // The reply body is ignored here; a fixed network-hint string resource is shown instead.
        CommonUtil.getToast(activity.getString(R.string.hint_network_not_connected), WithdrawDepositActivity.getActivity(activity));
    }
}
