/*
 * Opens WebViewActivity with page 5 for the product on screen, adding the phone number saved in
 * the USER_DATA preferences to the intent along with the product id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class ProductDetailPhoneWebClickListener implements OnClickListener {
	final ProductDetailDeActivity activity;

	public ProductDetailPhoneWebClickListener(ProductDetailDeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When no PHONE_NUMBER is saved, the default given here is what the web page receives.
		String phoneNumber = ProductDetailDeActivity.getHostActivity(activity)
				.getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE)
				.getString("PHONE_NUMBER", "");
		Intent intent = new Intent(ProductDetailDeActivity
				.getHostActivity(activity), WebViewActivity.class);
		intent.putExtra("page", 5);
		intent.putExtra("product_id",
				ProductDetailDeActivity.getProductId(activity));
		intent.putExtra("phone_number", phoneNumber);
		activity.startActivity(intent);
	}
}
