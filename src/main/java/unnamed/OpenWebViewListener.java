/*
 * Opens WebViewActivity from DeAssetDetailActivity with the page extra set to the integer 17, plus
 * the activity's userId and productId fields under the user_id and product_id keys for
 * WebViewActivity to read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.DeAssetDetailActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class OpenWebViewListener implements android.view.View.OnClickListener {
    final DeAssetDetailActivity activity;

    public OpenWebViewListener(DeAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(DeAssetDetailActivity.getActivity(activity), WebViewActivity.class);
        intent.putExtra("page", 17);
        intent.putExtra("user_id", activity.userId);
        intent.putExtra("product_id", activity.productId);
        activity.startActivity(intent);
    }
}
