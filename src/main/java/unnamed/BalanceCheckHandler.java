/*
 * Handles the balance-check reply for PurchaseActivity. It dismisses the loading dialog and stores
 * user_process in AppConfig. Then, from that value and the action it was given, it shows a toast,
 * opens the recharge screen, or sets pendingState and shows the two-button dialog.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCheckHandler extends JsonHttpResponseHandler {

	private final PurchaseActivity activity;
	/**
	 * When 1, a user_process of 5, 6 or 8 and up opens the recharge screen directly; any other
	 * action shows the insufficient-balance dialog with pendingState 1.
	 */
	private final int action;

	public BalanceCheckHandler(PurchaseActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		PurchaseActivity.getLoadingDialog(activity).dismiss();
		try {
			int status_code = response.getInt("status_code");
			// Only a positive status_code reads user_process; zero or a negative value just shows
			// result_msg.
			if (status_code > 0) {
				int user_process = response.getInt("user_process");
				AppConfig.setUserProcess(user_process);
				// Worked cases: user_process 1 shows result_msg as a toast; 3 sets pendingState 2
				// and shows the open-account dialog; 7 shows a please-wait toast; 5 follows the
				// action.
				if (user_process < 2) {
					CommonUtil.getToast(response.getString("result_msg"), PurchaseActivity.getActivity(activity));
				} else if (user_process >= 5) {
					if (user_process == 7) {
						CommonUtil.getToast("正在开通账户中，请稍后再试", PurchaseActivity.getActivity(activity));
					} else {

						if (action == 1) {
							Intent intent = new Intent(PurchaseActivity.getActivity(activity), RechargeMoneyActivity.class);
							activity.startActivity(intent);
						} else {
							activity.pendingState = 1;
							PurchaseActivity.getTwoButtonTitle(activity).setText("余额不足，需要充值购买哦");
							PurchaseActivity.getTwoButtonDialog(activity).show();
						}
					}

				} else {
					activity.pendingState = 2;
					PurchaseActivity.getTwoButtonTitle(activity).setText("需要开通余额账号充值购买哦");
					PurchaseActivity.getRechargeButton(activity).setText("好的");
					PurchaseActivity.getTwoButtonDialog(activity).show();
				}

			} else {
				CommonUtil.getToast(response.getString("result_msg"),PurchaseActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			// A missing key ends up here and shows the busy toast; the loading dialog was already
			// dismissed above.
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", PurchaseActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		PurchaseActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(PurchaseActivity.getActivity(activity).getString(R.string.purchase_process_network_fail),PurchaseActivity.getActivity(activity));
	}

}
