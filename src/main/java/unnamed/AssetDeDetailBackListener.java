/*
 * Click handler that closes the AssetDeDetailActivity it was built with by finishing it; the
 * handler keeps no state of its own.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetDeDetailActivity;

public class AssetDeDetailBackListener implements OnClickListener {
	final AssetDeDetailActivity assetDeDetail;

	public AssetDeDetailBackListener(AssetDeDetailActivity assetDeDetail) {
		this.assetDeDetail = assetDeDetail;
	}

	@Override
	public void onClick(View v) {
		assetDeDetail.finish();
	}
}
