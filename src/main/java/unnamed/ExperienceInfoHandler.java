/*
 * Loads trial-money details for PurchaseActivity. On a positive status_code it shows the
 * trial-money dialog and fills its texts from the "map" object; otherwise it shows ret_msg as a
 * toast. The loading dialog is dismissed first on both success and failure.
 */
package unnamed;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceInfoHandler extends JsonHttpResponseHandler {

	private final PurchaseActivity activity;

	public ExperienceInfoHandler(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		PurchaseActivity.getTryMoneyLoadingDialog(activity).dismiss();
		try {
			int status_code = response.getInt("status_code");
			if (status_code > 0) {
				// The dialog is shown before the fields are read, so a missing key leaves it
				// visible with some texts unset and also shows the busy toast.
				PurchaseActivity.getTryMoneyDialog(activity).show();

				LogUtils.i("xiao", "response:" + response.toString());
				JSONObject map = response.getJSONObject("map");

				// Each value gets a unit suffix; for example, experience_amount "50" shows as
				// "50元" in the title and again inside the note sentence.
				PurchaseActivity.getTryMoneyTitle(activity).setText(map.getString("experience_amount") + "元");
				PurchaseActivity.getTryMoneyNoteText(activity).setText("赠送的" + map.getString("experience_amount") + "元体验金将在购买新手标时自动使用。");
				PurchaseActivity.getTryMoneyDateText(activity).setText(map.getString("profit") + "元");
				PurchaseActivity.getTryMoneyInterestText(activity).setText(map.getString("purchase_starting_amount") + "元");
				PurchaseActivity.getTryMoneyCounterText(activity).setText(map.getString("period") + "天");

			} else {
				CommonUtil.getToast(response.getString("ret_msg"),PurchaseActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试",PurchaseActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,Throwable error, JSONObject errorResponse) {
		PurchaseActivity.getTryMoneyLoadingDialog(activity).dismiss();
		CommonUtil.getToast("服务器繁忙，请稍后再试", PurchaseActivity.getActivity(activity));
	}
	
}
