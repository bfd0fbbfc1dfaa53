/*
 * Click handler that only dismisses the detail dialog held by the AssetDeDetailActivity it was
 * given. The activity itself stays open underneath.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetDeDetailActivity;

public class AssetDeDetailDismissListener implements OnClickListener {
	final AssetDeDetailActivity assetDeDetail;

	public AssetDeDetailDismissListener(AssetDeDetailActivity assetDeDetail) {
		this.assetDeDetail = assetDeDetail;
	}

	@Override
	public void onClick(View v) {
        AssetDeDetailActivity.getDetailDialog(assetDeDetail).dismiss();
	}
}
