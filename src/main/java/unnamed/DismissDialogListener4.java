/*
 * Click listener that dismisses the PurchaseActivity help dialog when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class DismissDialogListener4  implements View.OnClickListener{

	private final PurchaseActivity activity;

	public DismissDialogListener4(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PurchaseActivity.getHelpDialog(activity).dismiss();
	}

}
