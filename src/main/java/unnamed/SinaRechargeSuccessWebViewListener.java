/*
 * Opens a web page about the recharge and finishes the result screen, so going back skips it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class SinaRechargeSuccessWebViewListener implements View.OnClickListener {

	final SinaRechargeSuccessActivity activity;

	public SinaRechargeSuccessWebViewListener(SinaRechargeSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(SinaRechargeSuccessActivity.getActivity(activity), WebViewActivity.class);
		// The purchase flow sends page 11 with user_id, and every other flow sends page 28 with
		// user_code, so the web view gets a different id key for each page.
		if ("PurchaseActivity".equals(activity.getIntent().getStringExtra("gosuccess"))) {
			intent.putExtra("page", 11);
			intent.putExtra("user_id", SinaRechargeSuccessActivity.getUserId(activity));
		} else {
			intent.putExtra("page", 28);
			intent.putExtra("user_code", SinaRechargeSuccessActivity.getUserCode(activity));
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
