/*
 * Click listener that opens SetPassWordDealActivity from the balance screen with a plain Intent
 * that carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;

public class SetPasswordClickListener implements View.OnClickListener {

	final UsableBalanceActivity activity;

	public SetPasswordClickListener(UsableBalanceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				UsableBalanceActivity.getActivity(activity),
				SetPassWordDealActivity.class);
		activity.startActivity(intent);
	}
}
