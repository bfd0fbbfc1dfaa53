/*
 * Click listener that starts AssetListActivity from the held UsableAsseActivity with the boolean
 * extra is_curr set to true, which is its only difference from the plain asset-list listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AssetListActivity;
import com.ixvovan.market.activitys.UsableAsseActivity;

public class CurrentAssetListOpenListener implements View.OnClickListener {

	final UsableAsseActivity activity;
	public CurrentAssetListOpenListener(UsableAsseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(UsableAsseActivity.getActivity(activity), AssetListActivity.class);
        intent.putExtra("is_curr", true);
        activity.startActivity(intent);
	}
}
