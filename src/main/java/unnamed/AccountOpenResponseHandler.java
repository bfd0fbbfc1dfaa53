/*
 * Handles the server reply to an account-state check made before a money action. It closes the
 * loading dialog, stores the returned user_process, and branches on it to show a message, hand
 * control back to the fragment, or open the recharge or balance screen. The action string given at
 * construction picks which screen opens. Malformed JSON and network failures both end with a
 * toast.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountOpenResponseHandler extends JsonHttpResponseHandler {

    final AssetFragmentNew assetFragment;
    /**
     * Action label chosen by the caller; only an exact match with "充值" leads to
     * RechargeMoneyActivity, and any other value leads to UsableBalanceActivity.
     */
    final String action;

    public AccountOpenResponseHandler(AssetFragmentNew fragment, String s) {
        super();
        assetFragment = fragment;
        action = s;
    }

    @Override
    public void onSuccess(final int statusCode, Header[] headers, JSONObject response) {
        // Dismissed first so the dialog closes on every success path, including the JSONException
        // path.
        AssetFragmentNew.getLoadingDialog(assetFragment).dismiss();
        try {
            int code = response.getInt("status_code");
            // Any positive status_code counts as success here, unlike the 10000 check in
            // AssetInfoResponseHandler; 0 or below shows result_msg.
            if (code > 0) {
                int userProcess = response.getInt("user_process");
                AppConfig.setUserProcess(userProcess);

                // Example: user_process 1 shows result_msg, 3 calls otherAction, 7 shows the
                // in-progress toast, and 5, 6 or 8 open a screen.
                if (userProcess < 2) {
                    CommonUtil.getToast(response.getString("result_msg"),
                            AssetFragmentNew.getHostActivity(assetFragment));
                } else {
                    if (userProcess >= 5) {
                        if (userProcess == 7) {
                            CommonUtil.getToast("正在开通账户中，请稍后再试", AssetFragmentNew.getHostActivity(assetFragment));
                        } else {
                            if (action.equals("充值")) {
                                Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                                        RechargeMoneyActivity.class);
                                assetFragment.startActivity(intent);
                            } else {
                                Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                                        UsableBalanceActivity.class);
                                // Passes the balance as the displayed text, so any formatting
                                // already applied to rechargeText travels with it.
                                intent.putExtra("user_fund_account_balance",
                                        AssetFragmentNew.getRechargeText(assetFragment).getText().toString());
                                assetFragment.startActivity(intent);
                            }
                        }
                    } else {
                        assetFragment.otherAction(action);
                    }
                }
            } else {
                CommonUtil.getToast(response.getString("result_msg"),
                        AssetFragmentNew.getHostActivity(assetFragment));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器正忙，请稍后再试", AssetFragmentNew.getHostActivity(assetFragment));
        }
    }

    @Override
    public void onFailure(final int statusCode, Header[] headers, Throwable error, JSONObject response) {
        AssetFragmentNew.getLoadingDialog(assetFragment).dismiss();
        CommonUtil.getToast(AssetFragmentNew.getHostActivity(assetFragment).getString(R.string.server_error),
                AssetFragmentNew.getHostActivity(assetFragment));
    }
}
