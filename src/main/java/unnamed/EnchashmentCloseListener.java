/*
 * Click handler that finishes EnchashmentActivity and then applies the two given enter and exit
 * animation ids through overridePendingTransition.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.EnchashmentActivity;

public class EnchashmentCloseListener implements View.OnClickListener{
	final EnchashmentActivity activity;
	public EnchashmentCloseListener(EnchashmentActivity e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		activity.finish();
		activity.overridePendingTransition(2130968580, 2130968577);
	}
}
