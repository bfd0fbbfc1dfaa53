/*
 * Click handler that dismisses only EnchashmentActivity's alert dialog and leaves the activity and
 * its other dialogs as they are.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.EnchashmentActivity;

public class EnchashmentDismissSecondDialogListener implements View.OnClickListener {
	final EnchashmentActivity activity;
	public EnchashmentDismissSecondDialogListener(EnchashmentActivity e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		EnchashmentActivity.getAlertDialog(activity).dismiss();
	}
}
