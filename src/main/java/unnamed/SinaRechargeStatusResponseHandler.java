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
		activity.progressDialog.dismiss();
		try {
			// ret_msg is shown before the status check, so a missing ret_msg skips all status
			// handling and lands in the catch.
			activity.resultText.setText(response.getString("ret_msg"));
			// 4001 shows the success layout and hides the retry and processing layouts.
			if (response.getInt("status_code") == 4001) {
				activity.resultImage.setImageResource(R.drawable.recharge_success);
				activity.successLayout.setVisibility(View.VISIBLE);
				activity.successButton.setVisibility(View.VISIBLE);
				activity.retryLayout.setVisibility(View.GONE);
				activity.processingLayout.setVisibility(View.GONE);
			} else if (response.getInt("status_code") == -4002) {
				activity.resultImage.setImageResource(R.drawable.recharge_fail);
				activity.processingLayout.setVisibility(View.GONE);
			} else {
				// Any other code counts as still processing.
				activity.resultImage.setImageResource(R.drawable.recharge_success);
				activity.processingLayout.setVisibility(View.VISIBLE);
				ViewUtils.getToast("处理中，主人莫急", activity.context);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.resultImage.setImageResource(R.drawable.recharge_fail);
			activity.resultText.setText("服务器繁忙，请稍后再试");
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.progressDialog.dismiss();
		activity.resultText.setText("网络不给力，查询结果失败！请稍后查看记录");
		activity.resultImage.setImageResource(R.drawable.recharge_fail);
	}

}
