/*
 * Click handler that finishes EnchashShowBankActivity and then passes two animation resource ids
 * to overridePendingTransition as the enter and exit animations.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.EnchashShowBankActivity;

public class EnchashShowBankCloseListener implements View.OnClickListener{
	final EnchashShowBankActivity activity;
	public EnchashShowBankCloseListener(EnchashShowBankActivity e){
		activity = e;		
	}
	
	@Override
	public void onClick(View v){
		activity.finish();
		// Android applies the override only when it is called right after finish, so these two
		// calls must stay in this order.
		activity.overridePendingTransition(2130968580, 2130968577);
	}
}
