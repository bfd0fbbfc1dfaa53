/*
 * Click handler that finishes the AssetDetailActivity it was built with, closing that screen; it
 * holds no other state.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetDetailActivity;

public class AssetDetailBackListener implements OnClickListener {
	final AssetDetailActivity assetDetail;

	public AssetDetailBackListener(AssetDetailActivity assetDetail) {
		this.assetDetail = assetDetail;
	}

	@Override
	public void onClick(View v) {
		assetDetail.finish();
	}
}
