/*
 * Click listener that calls the activity's submit process and passes the title for opening a
 * balance account.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableBalanceActivity;

public class OpenBalanceAccountClickListener implements View.OnClickListener {

	final UsableBalanceActivity activity;

	public OpenBalanceAccountClickListener(UsableBalanceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		UsableBalanceActivity.callSubmitProcess(activity, "开通余额账户");
	}
}
