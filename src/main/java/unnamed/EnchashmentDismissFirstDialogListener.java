package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.EnchashmentActivity;

public class EnchashmentDismissFirstDialogListener implements View.OnClickListener {
	final EnchashmentActivity activity;
	public EnchashmentDismissFirstDialogListener(EnchashmentActivity e){
		activity = e;		
	}
	
	@Override
	public void onClick(View v){
		// Only closes the confirm dialog; nothing is submitted from here.
		EnchashmentActivity.getConfirmDialog(activity).dismiss();
	}
}
