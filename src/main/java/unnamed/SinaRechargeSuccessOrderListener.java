/*
 * Requests an order check for the deposit_code passed in the intent. The order type comes from the
 * gosuccess extra.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;

/**
 * 新浪充值订单
 */
public class SinaRechargeSuccessOrderListener implements View.OnClickListener {

	final SinaRechargeSuccessActivity activity;

	public SinaRechargeSuccessOrderListener(SinaRechargeSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the exact value "PurchaseActivity" selects purchase_order; any other value, or a
		// missing extra, selects deposit_order.
		if ("PurchaseActivity".equals(activity.getIntent().getStringExtra("gosuccess"))) {
			SinaRechargeSuccessActivity.requestOrderCheck(activity, "purchase_order", activity.getIntent().getStringExtra("deposit_code"));

		} else {
			SinaRechargeSuccessActivity.requestOrderCheck(activity, "deposit_order", activity.getIntent().getStringExtra("deposit_code"));
		}

	}
}
