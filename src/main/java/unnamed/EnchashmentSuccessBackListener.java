/*
 * Click handler that finishes EnchashmentSuccess and then applies the two given enter and exit
 * animation ids, the same as the close listener does.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.EnchashmentSuccess;

public class EnchashmentSuccessBackListener implements View.OnClickListener {
	final EnchashmentSuccess activity;
	public EnchashmentSuccessBackListener(EnchashmentSuccess e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		activity.finish();
		activity.overridePendingTransition(2130968580, 2130968577);
	}
}
