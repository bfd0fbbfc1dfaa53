/*
 * Click listener for the balance screen that opens AccumulativeActivity with the extra "target"
 * set to "assetList". It builds the Intent on the Context that UsableBalanceActivity.getActivity
 * returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccumulativeActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;

public class AssetListClickListener implements View.OnClickListener {

	final UsableBalanceActivity activity;

	public AssetListClickListener(UsableBalanceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				UsableBalanceActivity.getActivity(activity),
				AccumulativeActivity.class);
		intent.putExtra("target", "assetList");
		activity.startActivity(intent);
	}
}
