/*
 * Opens ProductDetailDeActivity from DeAssetDetailActivity with three string extras: the term, the
 * productId field and the product name read through a static accessor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.DeAssetDetailActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;

public class OpenProductDetailListener implements android.view.View.OnClickListener {
    final DeAssetDetailActivity activity;

    public OpenProductDetailListener(DeAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(DeAssetDetailActivity.getActivity(activity), ProductDetailDeActivity.class);
        // Concatenating with an empty string sends the term as a String whatever its declared
        // type, so the receiver must read it with getStringExtra.
        intent.putExtra("term", DeAssetDetailActivity.getTerm(activity) + "");
        intent.putExtra("productId", activity.productId);
        intent.putExtra("productName", DeAssetDetailActivity.getProductName(activity));
        activity.startActivity(intent);
    }
}
