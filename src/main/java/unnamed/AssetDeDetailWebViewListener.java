/*
 * Opens WebViewActivity for the product shown in an AssetDeDetailActivity. The intent carries the
 * fixed page value 17 together with that activity's user_id and product_id, so the web screen
 * receives both identifiers on every click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.AssetDeDetailActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class AssetDeDetailWebViewListener implements OnClickListener {
	final AssetDeDetailActivity assetDeDetail;

	public AssetDeDetailWebViewListener(AssetDeDetailActivity assetDeDetail) {
		this.assetDeDetail = assetDeDetail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(AssetDeDetailActivity.getActivity(assetDeDetail),
				WebViewActivity.class);
		intent.putExtra("page", 17);
        intent.putExtra("user_id", assetDeDetail.userId);
        intent.putExtra("product_id", assetDeDetail.productId);
		assetDeDetail.startActivity(intent);
	}
}
