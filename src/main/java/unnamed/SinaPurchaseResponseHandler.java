/*
 * Handles the reply to a balance purchase or balance query, chosen by the purchaseType given at
 * construction. It always re-enables the purchase button and closes the loading dialog first. For
 * "depositPurchase", a positive status_code opens the success screen and finishes; for other types
 * it stores and shows available_balance. A status_code of -5011 raises the tip dialog with
 * autoSelect set, and other codes clear the password field and toast ret_msg.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SinaPurchaseResponseHandler extends JsonHttpResponseHandler {
    final PurchaseDeActivity activity;
    /**
     * Compared only to "depositPurchase"; any other value, null included, takes the balance-update
     * branch.
     */
    final String purchaseType;

    public SinaPurchaseResponseHandler(PurchaseDeActivity activity, String purchaseType) {
        this.activity = activity;
        this.purchaseType = purchaseType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtils.i("xj", "onSuccess de sinaPurchase response:" + response);
        PurchaseDeActivity.getPurchaseButton(this.activity).setEnabled(true);
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        try {
            if (response.getInt("status_code") > 0) {
                Intent intent;
                if ("depositPurchase".equals(this.purchaseType)) {
                    intent = new Intent(PurchaseDeActivity.getContext(this.activity), PurchaseSuccessActivity.class);
                    intent.putExtra("gosuccess", "GoL2Success");
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    // The balance is stored as the raw string through setCouponTotal and shown
                    // formatted.
                    PurchaseDeActivity.setCouponTotal(this.activity, response.getString("available_balance"));
                    PurchaseDeActivity.getAvailableView(this.activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(response.getString("available_balance")));
                }
            } else if (response.getInt("status_code") == -5011) {
                this.activity.autoSelect = true;
                PurchaseDeActivity.getTipText(this.activity).setText(response.getString("ret_msg"));
                PurchaseDeActivity.getTipDialog(this.activity).show();
            } else {
                // The password is cleared so the user must type it again after a rejected attempt.
                PurchaseDeActivity.getPasswordEdit(this.activity).setText("");
                CommonUtil.getToast(response.getString("ret_msg"), PurchaseDeActivity.getContext(this.activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试！", PurchaseDeActivity.getContext(this.activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A network failure gets the same button and dialog cleanup as success, so the form stays
        // usable.
        PurchaseDeActivity.getPurchaseButton(this.activity).setEnabled(true);
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        LogUtils.i("xj", "onFailure ");
        CommonUtil.getToast("连接超时,请检查您的网络", PurchaseDeActivity.getContext(this.activity));
    }
}
