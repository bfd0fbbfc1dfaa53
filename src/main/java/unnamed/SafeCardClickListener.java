/*
 * Click listener that checks the balance before querying the safe card. A money value of zero or
 * less shows an empty-account toast; otherwise it calls sinaUserSafeCard with the user code and
 * mode 1.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableBalanceActivity;

public class SafeCardClickListener implements View.OnClickListener {

	final UsableBalanceActivity activity;

	public SafeCardClickListener(UsableBalanceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// parseDouble throws if money is null or not a number.
		if (Double.parseDouble(activity.money) <= 0) {
			CommonUtil.getToast("余额账户空空的",
					UsableBalanceActivity.getActivity(activity));
		} else {
			activity.sinaUserSafeCard(UsableBalanceActivity.getUserCode(activity), 1);
		}
	}
}
