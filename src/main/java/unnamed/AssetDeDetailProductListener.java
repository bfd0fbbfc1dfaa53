/*
 * Opens ProductDetailActivity for the product shown in an AssetDeDetailActivity. Each click copies
 * that activity's productId and product name into the "productId" and "productName" extras. It
 * then starts the new screen from the same activity, so back returns there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetDeDetailActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;

public class AssetDeDetailProductListener implements OnClickListener {
	final AssetDeDetailActivity assetDeDetail;

	public AssetDeDetailProductListener(AssetDeDetailActivity assetDeDetail) {
		this.assetDeDetail = assetDeDetail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(AssetDeDetailActivity.getActivity(assetDeDetail),
				ProductDetailActivity.class);
        intent.putExtra("productId", assetDeDetail.productId);
		intent.putExtra("productName", AssetDeDetailActivity.getProductName(assetDeDetail));
		assetDeDetail.startActivity(intent);
	}
}
