/*
 * Click listener that starts AssetListActivity from the held UsableAsseActivity with no extras;
 * unlike the current-asset listener, it leaves the is_curr flag unset.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AssetListActivity;
import com.ixvovan.market.activitys.UsableAsseActivity;

public class AssetListOpenListener implements View.OnClickListener {

	final UsableAsseActivity activity;
	public AssetListOpenListener(UsableAsseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(UsableAsseActivity.getActivity(activity), AssetListActivity.class);
        activity.startActivity(intent);
	}
}
