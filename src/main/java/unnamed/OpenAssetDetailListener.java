/*
 * Opens AssetDetailActivity, passing as the MAP extra the JSON text that
 * CurrentDetailResponseHandler stored through setPassword, so the extra reflects the most recent
 * detail reply that reached that handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AssetDetailActivity;
import com.ixvovan.market.activitys.CurrentDetailActivity;

public class OpenAssetDetailListener implements android.view.View.OnClickListener {
    final CurrentDetailActivity activity;

    public OpenAssetDetailListener(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CurrentDetailActivity.getActivityContext(activity), AssetDetailActivity.class);
        intent.putExtra("MAP", CurrentDetailActivity.getPassword(activity));
        activity.startActivity(intent);
    }
}
