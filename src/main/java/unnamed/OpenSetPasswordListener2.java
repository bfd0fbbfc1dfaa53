/*
 * On click, opens SetPassWordDealActivity on top of OpeningBankActivity without finishing it, so
 * pressing back returns to this activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.OpeningBankActivity;
import com.ixvovan.market.activitys.SetPassWordDealActivity;

public class OpenSetPasswordListener2 implements View.OnClickListener{
	final OpeningBankActivity activity;
	public OpenSetPasswordListener2(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(OpeningBankActivity.getActivity(activity),SetPassWordDealActivity.class);
		activity.startActivity(intent);
	}
	
}
