/*
 * Handles the buy tap on the product detail screen: logs an analytics event, then reads the login
 * flag from the USER_DATA preferences. A logged-in user's id and the plan's restriction go to the
 * activity's VIP check. Others are sent to the phone number screen, with the page number as the
 * request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class ProductDetailBuyClickListener implements OnClickListener {
	final ProductDetailDeActivity activity;

	public ProductDetailBuyClickListener(ProductDetailDeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "productDetailBuy");
		SharedPreferences sp = ProductDetailDeActivity
				.getHostActivity(activity).getSharedPreferences(
						"USER_DATA", Activity.MODE_PRIVATE);
		boolean isLogin = sp.getBoolean("USER_IS_LOGIN", false);
		if (isLogin) {
			int uid = sp.getInt("USER_ID", 0);
			try {
				// planData is the static plan stored by the detail response handler; a missing
				// restriction key throws JSONException and a toast is shown instead.
				activity.buyCheckUserIsVIP(uid,
						ProductDetailDeActivity.planData
								.getString("restriction"));
			} catch (JSONException e) {
				e.printStackTrace();
				CommonUtil.getToast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",
						ProductDetailDeActivity.getHostActivity(activity));
			}
		} else {
			Intent intent = new Intent(ProductDetailDeActivity
					.getHostActivity(activity), PhoneNumberActivity.class);
			activity.startActivityForResult(intent,
					ProductDetailDeActivity.getPageNumber(activity));
		}
	}
}
