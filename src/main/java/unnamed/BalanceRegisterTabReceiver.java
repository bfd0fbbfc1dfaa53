/*
 * Broadcast receiver that moves BalanceRegisterActivity's pager on an "index" extra and closes the
 * activity when "finish" is 1. For index 0 or 1, it adds the matching fragment only if its field
 * is null, so repeat broadcasts create no duplicates. It then selects page index + 1; for example,
 * index 1 selects page 2.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.fragments.BalanceBankFragemet;
import com.ixvovan.market.fragments.RechargeMoneyFragemet;

public class BalanceRegisterTabReceiver extends BroadcastReceiver {

	final BalanceRegisterActivity activity;

	public BalanceRegisterTabReceiver(BalanceRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing index defaults to -1 and skips paging, while the finish check below still runs
		// for any index.
		int index = intent.getIntExtra("index", -1);
		switch (index) {
		case 0:
			if (activity.bankFragment == null) {
				activity.bankFragment = new BalanceBankFragemet();
				activity.fragments.add(activity.bankFragment);
				BalanceRegisterActivity.getPagerAdapter(activity).notifyDataSetChanged();
			}
			BalanceRegisterActivity.getViewPager(activity).setCurrentItem(index + 1);
			break;
		case 1:
			if (activity.rechargeFragment == null) {
				activity.rechargeFragment = new RechargeMoneyFragemet();
				activity.fragments.add(activity.rechargeFragment);
				BalanceRegisterActivity.getPagerAdapter(activity).notifyDataSetChanged();
			}
			BalanceRegisterActivity.getViewPager(activity).setCurrentItem(index + 1);
			break;
		default:
			break;
		}
		int finish = intent.getIntExtra("finish", 0);
		if (finish == 1) {
			activity.finish();
		}
	}

}
