/*
 * On click, closes the activity's payment dialog and empties its amount edit box, so no earlier
 * digits remain when the dialog next opens.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class ClearInputListener2 implements View.OnClickListener{
	final OpeningBankActivity activity;
	public ClearInputListener2(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		OpeningBankActivity.getPaymentDialog(activity).dismiss();
		OpeningBankActivity.getAmountEdit(activity).setText("");
	}
}
