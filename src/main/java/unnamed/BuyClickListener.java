/*
 * Handles the buy button on the product detail screen: it records an analytics event, then reads
 * the stored login flag and either runs the VIP check for the logged-in user with their id and the
 * product restriction, or opens the phone number screen for a result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class BuyClickListener implements View.OnClickListener {
	
	final ProductDetailActivity activity;
	
	public BuyClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "productDetailBuy");
		
		SharedPreferences userData = ProductDetailActivity.getContext()
				.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		
		// A missing flag counts as logged out, so a user with no stored data is sent to the phone
		// number screen.
		boolean isLogin = userData.getBoolean("USER_IS_LOGIN", false);
		if (isLogin) {
			activity.buyCheckUserIsVIP(userData.getInt("USER_ID", 0),
					ProductDetailActivity.getProduct().getRestriction());
		} else {
			Intent intent = new Intent(ProductDetailActivity.getContext(),
					PhoneNumberActivity.class);
			activity.startActivityForResult(intent,
					ProductDetailActivity.getLoginRequestCode(activity));
		}

	}

}
