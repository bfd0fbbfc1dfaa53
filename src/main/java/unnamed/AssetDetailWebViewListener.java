/*
 * Opens WebViewActivity from an AssetDetailActivity. Every click sends the fixed page value 17
 * plus that activity's user_id and product_id as extras, and starts the new screen from the same
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetDetailActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class AssetDetailWebViewListener implements OnClickListener {
	final AssetDetailActivity assetDetail;

	public AssetDetailWebViewListener(AssetDetailActivity assetDetail) {
		this.assetDetail = assetDetail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(AssetDetailActivity.getActivity(assetDetail),
				WebViewActivity.class);
		intent.putExtra("page", 17);
		intent.putExtra("user_id", assetDetail.userId);
		intent.putExtra("product_id", assetDetail.productId);
		assetDetail.startActivity(intent);
	}
}
