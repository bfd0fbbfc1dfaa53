/*
 * Click listener that finishes DeAssetDetailActivity, closing that screen and returning to the one
 * beneath it on the back stack.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.DeAssetDetailActivity;

public class DeAssetCloseListener implements android.view.View.OnClickListener {
    final DeAssetDetailActivity activity;

    public DeAssetCloseListener(DeAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
