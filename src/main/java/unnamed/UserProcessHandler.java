/*
 * Handles the user-process reply for UsableBalanceActivity and sends the user on according to the
 * returned step number. A positive status_code saves user_process in AppConfig and then branches.
 * Below 2 shows result_msg as a toast. 5 and above opens RechargeMoneyActivity. 2 to 4 saves this
 * handler's title as the balance title and opens BalanceRegisterActivity. A zero or negative code
 * shows result_msg as a toast.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProcessHandler extends JsonHttpResponseHandler {

	final UsableBalanceActivity activity;
	final String title;

	public UserProcessHandler(UsableBalanceActivity parent, String title) {
		this.activity = parent;
		this.title = title;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		UsableBalanceActivity.getLoadingDialog(activity).dismiss();
		try {
			if (response.getInt("status_code") > 0) {
				// getInt throws if user_process is missing, and the catch below then shows the
				// busy-server toast.
				int userProcess = response.getInt("user_process");
				// Saved before branching, so the stored step is updated even when only a toast
				// follows.
				AppConfig.setUserProcess(userProcess);
				if (userProcess < 2) {
					CommonUtil.getToast(response.getString("result_msg"),
							UsableBalanceActivity.getActivity(activity));
				} else if (userProcess >= 5) {
					Intent rechargeIntent = new Intent(
							UsableBalanceActivity.getActivity(activity),
							RechargeMoneyActivity.class);
					activity.startActivity(rechargeIntent);
				} else {
					Intent intent = new Intent(
							UsableBalanceActivity.getActivity(activity),
							BalanceRegisterActivity.class);
					// The title reaches AppConfig only on this branch, for steps 2, 3 or 4.
					AppConfig.setBalanceTitle(title);
					activity.startActivity(intent);
				}
			} else {
				CommonUtil.getToast(response.getString("result_msg"),
						UsableBalanceActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			// A missing or mistyped key ends here, after the loading dialog has already been
			// dismissed.
			e.printStackTrace();
			CommonUtil
					.getToast("服务器正忙，请稍后再试",
							UsableBalanceActivity
									.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		UsableBalanceActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(
				UsableBalanceActivity.getActivity(activity).getString(
						R.string.network_error),
				UsableBalanceActivity.getActivity(activity));
	}
}
