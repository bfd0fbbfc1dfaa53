/*
 * Click listener that dismisses DeAssetDetailActivity's confirm dialog through the static
 * getConfirmDialog accessor, leaving the activity itself open.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.DeAssetDetailActivity;

public class DeAssetDismissListener implements android.view.View.OnClickListener {
    final DeAssetDetailActivity activity;

    public DeAssetDismissListener(DeAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeAssetDetailActivity.getConfirmDialog(activity).dismiss();
    }
}
