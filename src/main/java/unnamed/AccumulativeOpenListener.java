/*
 * Click listener that starts AccumulativeActivity from the held UsableAsseActivity, with the
 * string extra "target" set to "assetList".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccumulativeActivity;
import com.ixvovan.market.activitys.UsableAsseActivity;

public class AccumulativeOpenListener implements View.OnClickListener {

	final UsableAsseActivity activity;
	public AccumulativeOpenListener(UsableAsseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        // The intent's context comes from the activity's static getActivity accessor, while the
        // start call goes through the held activity itself.
        Intent intent = new Intent(UsableAsseActivity.getActivity(activity), AccumulativeActivity.class);
		intent.putExtra("target", "assetList");
        activity.startActivity(intent);
	}
}
