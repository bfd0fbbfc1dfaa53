/*
 * Click handler that opens WebViewActivity over EnchashmentActivity and leaves the current screen
 * open underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.EnchashmentActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class EnchashmentWebViewClickListener implements View.OnClickListener {
	final EnchashmentActivity activity;
	public EnchashmentWebViewClickListener(EnchashmentActivity e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		Intent intent = new Intent(EnchashmentActivity.getContext(activity), WebViewActivity.class);
		// The integer extra page is set to 26 for WebViewActivity to read, and no user id is
		// passed here.
		intent.putExtra("page", 26);
		activity.startActivity(intent);
	}
}
