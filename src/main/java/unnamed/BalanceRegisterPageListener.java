/*
 * Reacts to page changes in BalanceRegisterActivity's pager. It records the position, maps it to a
 * step, rebuilds or trims the fragment list for that step, and picks the step image by whether the
 * balance title is "充值". On the last step it sends a broadcast. It pairs with
 * BalanceRegisterTabReceiver, which adds back the bank and recharge fragments this listener drops.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.activitys.BalanceRegisterActivity;

public class BalanceRegisterPageListener extends ExtraPageListener {

	final BalanceRegisterActivity activity;

	public BalanceRegisterPageListener(BalanceRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onExtraPageSelected(int position) {
		// 下一页回掉
		activity.currentIndex = position;
		// When the user process id is 4, the step is shifted by one: position 0 runs case 1 and
		// position 1 runs case 2, so case 0 is never reached.
		if (AppConfig.getUserProcessId() == 4) {
			activity.selectedPage = position + 1;
		} else {
			activity.selectedPage = position;
		}

		switch (activity.selectedPage) {
		case 0:
			// Clearing the list and nulling both fragment fields lets the tab receiver add them
			// again. The adapter is refreshed once with the empty list and again after the
			// password fragment is restored.
			activity.fragments.clear();
			BalanceRegisterActivity.getPagerAdapter(activity).notifyDataSetChanged();
			activity.bankFragment = null;
			activity.rechargeFragment = null;
			activity.fragments.add(BalanceRegisterActivity.getSetPasswordFragment(activity));
			BalanceRegisterActivity.getPagerAdapter(activity).notifyDataSetChanged();
			if ("充值".equals(AppConfig.getBalanceTitle())) {
				BalanceRegisterActivity.getStepImage(activity).setImageResource(2130837791);
			} else {
				BalanceRegisterActivity.getStepImage(activity).setImageResource(2130837794);
			}

			break;
		case 1:
			if (activity.rechargeFragment != null) {
				// Dropping the recharge fragment here means a later index 1 broadcast creates a
				// fresh one.
				activity.fragments.remove(activity.rechargeFragment);
				activity.rechargeFragment = null;
			}
			BalanceRegisterActivity.getPagerAdapter(activity).notifyDataSetChanged();
			if ("充值".equals(AppConfig.getBalanceTitle())) {
				BalanceRegisterActivity.getStepImage(activity).setImageResource(2130837792);
			} else {
				BalanceRegisterActivity.getStepImage(activity).setImageResource(2130837795);
			}
			break;
		case 2:
			if ("充值".equals(AppConfig.getBalanceTitle())) {
				BalanceRegisterActivity.getStepImage(activity).setImageResource(2130837793);
			} else {
				BalanceRegisterActivity.getStepImage(activity).setImageResource(2130837796);
			}
			Intent intent = new Intent("com.jucatcat.market.sendempty");
			BalanceRegisterActivity.getActivity(activity).sendBroadcast(intent);
			break;
		default:
			break;
		}

	}

}
