/*
 * Click handler that logs the "totalasset" analytics event and opens AccountAssetActivity, passing
 * the user id read from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.AccountAssetActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class TotalAssetClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public TotalAssetClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(AssetFragmentNew.getHostActivity(assetFragment), "totalasset");
        Intent intent = new Intent(AssetFragmentNew.getHostActivity(assetFragment),
                AccountAssetActivity.class);
        // Unlike the WebViewActivity listeners, no page extra is sent; only user_id goes to the
        // activity.
        intent.putExtra("user_id", AssetFragmentNew.getUserId(assetFragment));
        assetFragment.startActivity(intent);
    }
}
