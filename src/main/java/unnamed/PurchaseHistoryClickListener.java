/*
 * Click handler that logs the "purchasehistory" analytics event and opens WebViewActivity with
 * page 11 and the fragment's user id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class PurchaseHistoryClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public PurchaseHistoryClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Logged before launching, so the event counts every tap whether or not WebViewActivity
        // opens.
        MobclickAgent.onEvent(AssetFragmentNew.getHostActivity(assetFragment), "purchasehistory");
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                WebViewActivity.class);
        intent.putExtra("page", 11);
        intent.putExtra("user_id", AssetFragmentNew.getUserId(assetFragment));
        assetFragment.startActivity(intent);
    }
}
