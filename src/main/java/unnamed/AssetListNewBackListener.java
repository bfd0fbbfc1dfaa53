/*
 * Click handler that finishes the AssetListActivityNew it was built with, closing that screen; it
 * keeps no state of its own.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetListActivityNew;

public class AssetListNewBackListener implements OnClickListener {
	final AssetListActivityNew assetListNew;

	public AssetListNewBackListener(AssetListActivityNew assetListNew) {
		this.assetListNew = assetListNew;
	}

	@Override
	public void onClick(View v) {
		assetListNew.finish();
	}
}
