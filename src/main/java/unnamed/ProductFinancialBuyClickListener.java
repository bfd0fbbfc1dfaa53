/*
 * Handles the buy tap on the financial product screen: logs the same "productDetailBuy" analytics
 * event as the detail screen, then reads the login flag from the USER_DATA preferences. A
 * logged-in user goes to PurchaseActivity with the full detail JSON; otherwise the phone number
 * screen is started for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ProductFinancialBuyClickListener implements OnClickListener {
	final ProductFinancialActivity activity;

	public ProductFinancialBuyClickListener(ProductFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "productDetailBuy");
		SharedPreferences sp = ProductFinancialActivity
				.getSelfActivity(activity).getSharedPreferences(
						"USER_DATA", Activity.MODE_PRIVATE);
		boolean isLogin = sp.getBoolean("USER_IS_LOGIN", false);
		if (isLogin) {
			Intent intent = new Intent(ProductFinancialActivity
					.getSelfActivity(activity), PurchaseActivity.class);
			// detailJson is the static plan stored by the financial response handler, passed as
			// text under "map", with SOURCE_ACTIVITY set to PRODUCT_DETAIL_ACTIVITY.
			intent.putExtra("SOURCE_ACTIVITY",
					"PRODUCT_DETAIL_ACTIVITY");
			intent.putExtra("map", ProductFinancialActivity.detailJson
					.toString());
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(ProductFinancialActivity
					.getSelfActivity(activity), PhoneNumberActivity.class);
			activity.startActivityForResult(intent,
					ProductFinancialActivity.getPageNumber(activity));
		}
	}
}
