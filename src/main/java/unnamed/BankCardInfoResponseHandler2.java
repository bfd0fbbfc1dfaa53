/*
 * Handles the JSON reply of a bank card lookup for ShowSafetyActivity. On success it fills in the
 * bank logo and a masked card label; otherwise it shows a toast. Both callbacks dismiss the
 * activity's loading dialog first, so the dialog closes whatever the outcome.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ShowSafetyActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfoResponseHandler2 extends JsonHttpResponseHandler {

	final ShowSafetyActivity activity;

	public BankCardInfoResponseHandler2(ShowSafetyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ShowSafetyActivity.getLoadingDialog(activity).dismiss();
		try {
			int status_code = response.getInt("status_code");
			// Any positive status_code counts as success; zero or negative shows the server's
			// ret_msg instead.
			if (status_code > 0) {
				String bank_name = response.getString("bank_name");
				// The bank name becomes an index into the activity's bankLogoResIds array, so that
				// array's order must match the ids BankNames returns.
				ShowSafetyActivity.getBankLogoView(activity).setImageResource(
						activity.bankLogoResIds[BankNames.getIDByBankName(bank_name)]);
				// 银行名(脱敏卡号)
				ShowSafetyActivity.getBankNameText(activity).setText(bank_name + "(" + BankCardUtils.maskBankCardNumber(response.getString("card_number")) + ")");
			} else {
				CommonUtil.getToast(response.getString("ret_msg"), ShowSafetyActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器开小差了，请稍后再试", ShowSafetyActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		ShowSafetyActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(ShowSafetyActivity.getActivity(activity).getString(R.string.sinario_fail), ShowSafetyActivity.getActivity(activity));
	}

}
