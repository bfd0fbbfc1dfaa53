/*
 * Opens the product page that matches the product type of an AssetDetailActivity, passing along
 * that activity's productId and product name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetDetailActivity;
import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;

public class AssetDetailProductListener implements OnClickListener {
	final AssetDetailActivity assetDetail;

	public AssetDetailProductListener(AssetDetailActivity assetDetail) {
		this.assetDetail = assetDetail;
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		// Type 9 opens CheckingProductActivity and type 1 opens ProductFinancialActivity. Every
		// other value opens ProductDetailActivity; for example, type 3 falls through to
		// ProductDetailActivity.
		if (AssetDetailActivity.getProductTypeId(assetDetail) == 9) {
			intent = new Intent(AssetDetailActivity.getActivity(assetDetail),
					CheckingProductActivity.class);

		} else if (AssetDetailActivity.getProductTypeId(assetDetail) == 1) {
			intent = new Intent(AssetDetailActivity.getActivity(assetDetail),
					ProductFinancialActivity.class);
		} else {
			intent = new Intent(AssetDetailActivity.getActivity(assetDetail),
					ProductDetailActivity.class);
		}
		// Whichever screen was chosen, the same two extras are set under the same keys.
		intent.putExtra("productId", assetDetail.productId);
		intent.putExtra("productName", AssetDetailActivity.getProductName(assetDetail));
		assetDetail.startActivity(intent);
	}
}
