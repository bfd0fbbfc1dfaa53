/*
 * Click handler that finishes the AssetListActivity it was built with, closing that screen; there
 * is no other effect.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetListActivity;

public class AssetListBackListener implements OnClickListener {
	final AssetListActivity assetList;

	public AssetListBackListener(AssetListActivity assetList) {
		this.assetList = assetList;
	}

	@Override
	public void onClick(View v) {
		assetList.finish();

	}
}
