/*
 * Updates the recharge result screen from the status query reply. Both callbacks dismiss the
 * loading dialog, then set the status text and pick a success or fail icon. On success,
 * status_code decides which extra views appear.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SinaRechargeStatusResponseHandler extends JsonHttpResponseHandler {

	final SinaRechargeSuccessActivity activity;

	public SinaRechargeStatusResponseHandler(SinaRechargeSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		SinaRechargeSuccessActivity.getLoadingDialog(activity).dismiss();
		try {
			// ret_msg is written before status_code is read, so the server message shows for every
			// code, including 4001 and -4002.
			SinaRechargeSuccessActivity.getStatusText(activity).setText(response.getString("ret_msg"));
			// 4001 shows the success layout and close button and hides the re-query button and the
			// processing text.
			if (response.getInt("status_code") == 4001) {
				SinaRechargeSuccessActivity.getStatusIcon(activity).setImageResource(R.drawable.recharge_success);
				SinaRechargeSuccessActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				SinaRechargeSuccessActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
				activity.bottomButton.setVisibility(View.GONE);
				SinaRechargeSuccessActivity.getDepositText(activity).setVisibility(View.GONE);
			} else if (response.getInt("status_code") == -4002) {
				SinaRechargeSuccessActivity.getStatusIcon(activity).setImageResource(R.drawable.recharge_fail);
				SinaRechargeSuccessActivity.getDepositText(activity).setVisibility(View.GONE);
			} else {
				// Any other code is treated as still processing: success icon, processing text
				// shown and a toast asking the user to wait.
				SinaRechargeSuccessActivity.getStatusIcon(activity).setImageResource(R.drawable.recharge_success);
				SinaRechargeSuccessActivity.getDepositText(activity).setVisibility(View.VISIBLE);
				CommonUtil.getToast("处理中，主人莫急", SinaRechargeSuccessActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			SinaRechargeSuccessActivity.getStatusIcon(activity).setImageResource(R.drawable.recharge_fail);
			SinaRechargeSuccessActivity.getStatusText(activity).setText("服务器繁忙，请稍后再试");
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		SinaRechargeSuccessActivity.getLoadingDialog(activity).dismiss();
		SinaRechargeSuccessActivity.getStatusText(activity).setText("网络不给力，查询结果失败！请稍后查看记录");
		SinaRechargeSuccessActivity.getStatusIcon(activity).setImageResource(R.drawable.recharge_fail);
	}

}
